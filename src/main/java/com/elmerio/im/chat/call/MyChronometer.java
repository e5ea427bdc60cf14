/*
 * Behaves like a plain Chronometer, except that hiding its window does not pause its display
 * updates.
 */
package com.elmerio.im.chat.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {

    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Chronometer pauses its ticking when told the window is hidden; the actual value passed in is
     * ignored here, so that pause never happens.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Always report the window as visible so the chronometer keeps ticking
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
}
