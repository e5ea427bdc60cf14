/*
 * Hides the soft keyboard when a touch starts outside the focused EditText. installTouchHandler
 * registers handleTouch as a BaseActivity touch listener. handleTouch acts only on ACTION_DOWN and
 * checks the raw touch point against the focused view's visible rectangle.
 */
package com.elmerio.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elmerio.base.BaseActivity;
import com.elmerio.base.TouchListener;

public class KeyboardUtils {

  private static void hideKeyboard(Activity activity, IBinder windowToken) {
    if (windowToken != null) {
      InputMethodManager inputMethod = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
      // HIDE_NOT_ALWAYS leaves a keyboard that was forced open in place.
      inputMethod.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public static void installTouchHandler(final BaseActivity activity){
    activity.addTouchListener(new TouchListener() {
    @Override
    public void onTouchEvent(MotionEvent event) {
      // Exceptions are printed and dropped, so a failure here does not break the activity's touch
      // handling.
      try{
        handleTouch(activity, event);
      }catch(Exception ex){
        ex.printStackTrace();
      }

    }
  });
  }

  public static boolean handleTouch(Activity activity, MotionEvent event) {
    boolean ret = false;
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View view = activity.getCurrentFocus();
      if (view != null && isOutsideEditText(view, event)) {
        IBinder windowToken = view.getWindowToken();
        hideKeyboard(activity, windowToken);
      }
    }
    // Always false, so the touch is never consumed.
    return ret;
  }

  private static boolean isOutsideEditText(View view, MotionEvent event) {
    // A focused view that is not an EditText counts as outside, so any tap hides the keyboard.
    if (view instanceof EditText) {
      final Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);
      if (rect.contains((int)event.getRawX(), (int)event.getRawY())) {
        return false;
      }
    }
    return true;
  }

}
