/*
 * Defines the callback a parent fragment gets when a child list starts or stops scrolling.
 */
package com.elmerio.ui.main.video;

public interface ScrollStateListener {
	void onScrollingChanged(boolean scrolling);
}
