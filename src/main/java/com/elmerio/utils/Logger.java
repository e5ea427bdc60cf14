/*
 * Wraps android.util.Log so output is written only while AppConfig.isEnabled() returns false. info
 * without a tag uses the tag mimi.
 */
package com.elmerio.utils;

import android.util.Log;

import com.network.support.AppConfig;

public class Logger {

	public static void info(String message) {
        if (isEnabled()) {
            Log.i("mimi", message);
        }
  }

  public static void infoWithTag(String tag, String message) {
    if (isEnabled()) {
      Log.i(tag, message);
    }
  }

  public static boolean isEnabled() {
    // Inverted on purpose: logging is on exactly when the config flag is off.
    return !AppConfig.isEnabled();
  }

  public static void error(String tag, String message) {
    if (isEnabled()) {
      Log.e(tag, message);
    }
	}

	public static void debug(String tag, String message) {
    if (isEnabled()) {
      Log.d(tag, message);
    }
  }
}
