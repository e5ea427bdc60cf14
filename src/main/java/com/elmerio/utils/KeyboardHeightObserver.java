/*
 * Estimates the soft keyboard height as the display height minus the bottom of the window's
 * visible frame. It recomputes this on each global layout of the content view between
 * startListening and stopListening. Only changes are reported: a rise calls onKeyboardShown with
 * the new height, and a drop calls onKeyboardHidden with the previous one.
 */
package com.elmerio.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 用来获取键盘的高度
 */
public class KeyboardHeightObserver {

  private Activity activity;
  private int keyboardHeight = 0;
  private int screenHeight;
  private KeyboardListener listener;

  public interface KeyboardListener {
    void onKeyboardShown(int keyboardHeight);

    void onKeyboardHidden(int oldKeyboardHeight);
  }

  public KeyboardHeightObserver(Activity activity) {
    this.activity = activity;
    // Read once here, so later display size changes are not reflected in the height calculation.
    this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
  }

  public void startListening() {
    View contentView = activity.findViewById(android.R.id.content);
    // stopListening removes this same listener instance, so the field must not be replaced between
    // the two calls.
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  public void setListener(KeyboardListener listener) {
    this.listener = listener;
  }

  public void stopListening() {
    View contentView = activity.findViewById(android.R.id.content);
    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
  }

  private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      final Rect visibleBounds = new Rect();

      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleBounds);

      // For example, a display height of 1920 and a visible bottom of 1200 give 720. With the
      // keyboard closed, the result is whatever gap remains.
      int currentKeyboardHeight = screenHeight - visibleBounds.bottom;
      if (currentKeyboardHeight != keyboardHeight) {
        // A shrink, such as 720 down to 300, also counts as hidden and reports 720.
        if (currentKeyboardHeight > keyboardHeight) {
          if (listener != null) {
            listener.onKeyboardShown(currentKeyboardHeight);
          }
        } else {
          if (listener != null) {
            listener.onKeyboardHidden(keyboardHeight);
          }
        }
      }
      // Stored even when no listener is set, so a listener added later compares against the true
      // last height.
      keyboardHeight = currentKeyboardHeight;
    }
  };
}
