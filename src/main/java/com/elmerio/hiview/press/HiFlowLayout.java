/*
 * A FlowLayout that dims to a fixed 0.5 alpha while pressed and returns to full opacity on
 * release.
 */
package com.elmerio.hiview.press;

import android.content.Context;
import android.util.AttributeSet;

import com.nex3z.flowlayout.FlowLayout;

public class HiFlowLayout extends FlowLayout {
    public HiFlowLayout(Context context) {
        super(context);
    }

    public HiFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // This value is fixed, so changes to PressAlpha.pressedAlpha do not reach this layout.
            setAlpha(0.5f);
        } else {
            setAlpha(1.0f);
        }
    }
}
