/*
 * Main-thread check and posting helpers; each post creates a new Handler on the main looper, and
 * delay is in milliseconds.
 */
package com.cydalin.mmbaselib.c;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    public static void assertCondition(boolean arg, String msg) {
        // no-op
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void runOnMainDelayed(Runnable r, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    /**
     * Unchecked; a wrong type fails where the caller uses the result.
     */
    public static <T> T cast(Object obj) {
        return (T) obj;
    }
}
