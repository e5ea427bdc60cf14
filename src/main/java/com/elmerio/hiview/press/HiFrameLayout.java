/*
 * A FrameLayout that dims to PressAlpha.pressedAlpha while pressed and resets to full opacity on
 * release.
 */
package com.elmerio.hiview.press;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HiFrameLayout extends FrameLayout {
    public HiFrameLayout(Context context) {
        super(context);
    }

    public HiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(PressAlpha.pressedAlpha);
        } else {
            // Release always writes 1.0, so any other alpha set on this view is lost after a
            // press.
            setAlpha(1.0f);
        }
    }
}
