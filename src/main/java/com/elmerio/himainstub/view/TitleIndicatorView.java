/*
 * Builds a tab title from an inflated TextViewIndicator and an underline view, both driven by a
 * single fraction. setDisplayState passes the fraction to the title's size and colour
 * interpolation. It also uses the fraction for the line's alpha and height, and hides the line
 * below 0.1. XML attributes supply the initial title text and fraction.
 */
package com.elmerio.himainstub.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerio.hiview.press.HiFrameLayout;
import com.elmerio.utils.DensityUtils;
import com.zenrezo.vchat.R;

public class TitleIndicatorView extends HiFrameLayout {

    private TextViewIndicator title;
    private View line;

    /**
     * Line height range in pixels, set in initView: minHeight is 0 and maxHeight is 4 dp.
     */
    private int minHeight, maxHeight;

    public TitleIndicatorView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflation must come first, because the two findViewById calls and the later setTitle and
        // setDisplayState calls depend on the children it adds.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hi_title_indicator, this, true);
        title = findViewById(R.id.home_indicator_title);
        line = findViewById(R.id.home_indicator_line);

        minHeight = 0;
        maxHeight = DensityUtils.dpToPx(4);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleIndicatorView);
            // Styleable index 1 is the title text and index 0 the fraction. The fraction defaults
            // to 1, which shows the line at full height and opacity.
            String value = a.getString(1);
            float fraction = a.getFloat(0, 1f);
            a.recycle();
            setTitle(value);
            setDisplayState(fraction);
        }
    }

    /**
     * The line takes only the max colour. The title's new colour range is stored but shows only
     * after the next setDisplayState.
     */
    public void setColors(int minColor, int maxColor) {
        line.setBackgroundColor(maxColor);
        title.setColorRange(minColor, maxColor);
    }

    public void setDisplayState(float fraction) {
        // Below 0.1 the line is removed from layout, though its alpha and height are still
        // updated.
        if (fraction < 0.1) {
            line.setVisibility(View.GONE);
        } else if (line.getVisibility() != View.VISIBLE) {
            line.setVisibility(View.VISIBLE);
        }
        title.setFraction(fraction);
        line.setAlpha(fraction);
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        // Height grows linearly from minHeight. With maxHeight 12 px, a fraction of 0.5 gives 0 +
        // 0.5 × 12 = 6 px.
        layoutParams.height = (int) (minHeight + fraction * (maxHeight - minHeight));
        line.setLayoutParams(layoutParams);
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }
}
