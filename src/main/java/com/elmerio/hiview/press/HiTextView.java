/*
 * An AppCompat text view that dims to PressAlpha.pressedAlpha while pressed and resets to full
 * opacity on release.
 */
package com.elmerio.hiview.press;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class HiTextView extends AppCompatTextView {
    public HiTextView(Context context) {
        super(context);
    }

    public HiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(PressAlpha.pressedAlpha);
        } else {
            // Release always writes 1.0, which overwrites any alpha given to this view elsewhere.
            setAlpha(1.0f);
        }
    }
}
