/*
 * Receives each touch event that BaseActivity dispatches.
 */
package com.elmerio.base;

import android.view.MotionEvent;

public interface TouchListener {
	void onTouchEvent(final MotionEvent event);
}
