/*
 * Styles a text view by an integer flag: 1 selects the male icon, text colour and background
 * resources, and any other value selects the female ones. The view starts in the value-1 style,
 * and both setGender overloads return the view so calls can be chained.
 */
package com.elmerio.hiview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenrezo.vchat.R;

public class SexTextView extends AppCompatTextView {

    public SexTextView(Context context) {
        super(context);

        init();
    }

    public SexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setGender(1);
    }

    public SexTextView setGender(int gender) {
        int icon = 0;
        int color = 0;
        int bg = 0;

        // Only exactly 1 picks the male set; 0, 2 or any other number gets the female set.
        if (gender != 1) {
            icon = R.drawable.hi_userlist_female;
            color = getResources().getColor(R.color.hi_female);
            bg = R.drawable.bg_33ff7f7f_corner_8;
        } else {
            icon = R.drawable.hi_userlist_male;
            color = getResources().getColor(R.color.hi_male);
            bg = R.drawable.bg_3363b7ff_corner_8;
        }

        Drawable leftDrawable = getResources().getDrawable(icon);
        // setCompoundDrawables needs bounds, so they are set to the icon's own size, and the icon
        // is placed to the left of the text.
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        this.setCompoundDrawables(leftDrawable, null, null, null);
        this.setTextColor(color);
        this.setBackgroundResource(bg);

        return this;
    }

    public SexTextView setGender(String gender) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such
        // as "male", while "1" gives the male style.
        setGender(Integer.parseInt(gender));
        return this;
    }
}
