/*
 * Keeps at most one view from this helper attached to the system window manager. show replaces any
 * current view, and dismiss detaches it and clears the reference.
 */
package com.elmerio.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class FloatingWindow {

  private View view;
  private Context context;
  private WindowManager windowManager;
  private DismissListener listener;

  public interface DismissListener {
    void onDismiss();
  }

  public FloatingWindow(Context context) {
    this.context = context;
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }

  public void dismiss() {
    if (windowManager != null && view != null) {
      windowManager.removeView(view);
    }
    // Cleared even when nothing was attached, so a second dismiss does not call removeView again.
    view = null;
    if (listener != null) {
      listener.onDismiss();
    }
  }

  public void show(View view, final WindowManager.LayoutParams layoutParams) {
    // The previous view is detached before the new one is added, which keeps only one attached at
    // a time.
    if (this.view != null) {
      windowManager.removeView(this.view);
    }

    this.view = view;

    windowManager.addView(view, layoutParams);
  }

}
