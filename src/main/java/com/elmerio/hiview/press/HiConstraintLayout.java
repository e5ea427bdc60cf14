/*
 * A ConstraintLayout that gives press feedback through opacity: setPressed passes the state to the
 * parent class first, then sets alpha to the shared PressAlpha.pressedAlpha while pressed and back
 * to full opacity on release.
 */
package com.elmerio.hiview.press;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class HiConstraintLayout extends ConstraintLayout {
    public HiConstraintLayout(Context context) {
        super(context);
    }

    public HiConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(PressAlpha.pressedAlpha);
        } else {
            setAlpha(1.0f);
        }
    }
}
