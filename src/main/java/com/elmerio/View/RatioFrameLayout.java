/*
 * Forces the frame's height from its measured width when a positive ratio is set. setHeightRatio
 * stores the ratio and requests a new layout so it takes effect.
 */
package com.elmerio.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height is its width times the height ratio (0 = measured as usual).
 */
public class RatioFrameLayout extends FrameLayout {
    private float heightRatio;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 600 and a ratio of 0.75 give an exact height of 450; the
            // cast drops any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * heightRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
