/*
 * Builds a row view from an inflated layout holding an icon, a title, a description and a second
 * image. XML attributes fill the icon, title and description at inflation, and setTitle and
 * setDesc change the two texts later.
 */
package com.elmerio.himainstub.mine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.hiview.press.HiFrameLayout;
import com.zenrezo.vchat.R;

public class HiMineItemView extends HiFrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView nextView;
    public HiMineItemView(Context context) {
        super(context);
        // Code-only construction has no attributes, so only the layout is inflated.
        initView(context, null);
    }

    public HiMineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HiMineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attaching to this view adds the layout's children directly, which is why findViewById
        // below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hi_mine_item, this, true);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        nextView = (ImageView) findViewById(R.id.iv_next);

        if (attrs != null) {
            // 获得这个控件对应的属性。
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HiMineItemView);
            // Indices follow the entry order in R.styleable.HiMineItemView: 1 is the icon, 2 the
            // title and 0 the description. Reordering the styleable breaks this mapping, and a
            // missing attribute yields null, which clears that view.
            Drawable icon = typedArray.getDrawable(1);
            iconView.setImageDrawable(icon);
            titleView.setText(typedArray.getString(2));
            descView.setText(typedArray.getString(0));
            // Recycling returns the TypedArray for reuse, so it must not be read afterwards.
            typedArray.recycle();
        }
    }

    public void setDesc(CharSequence desc) {
        descView.setText(desc);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
