/*
 * A ScrollView that leaves mostly horizontal drags to its children. It records where each gesture
 * went down, and on each move it declines to intercept when the sideways distance from that point
 * exceeds the vertical one; otherwise ScrollView's own interception decides.
 */
package com.elmerio.hiview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    private float downX = 0f;
    private float downY = 0f;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The distances are measured from the down point, not from the previous move: down
                // at (0,0) and a move to (30,10) gives 30 > 10, so the child keeps the event, and
                // a tie goes to the ScrollView.
                if (Math.abs(curX - downX) > Math.abs(curY - downY)) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
