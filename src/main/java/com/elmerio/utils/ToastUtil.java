/*
 * All four public entry points share one private show, which drops null or empty text and runs the
 * toast on the main thread; the two error and long variants use LENGTH_LONG.
 */
package com.elmerio.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.MMApplication;

/**
 * Toasts that may be asked for from any thread.
 */
public class ToastUtil {

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showError(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MMApplication.getContext(), text, duration).show();
            }
        };
        // Off-main calls are posted to the main thread instead of running inline, so a toast asked
        // for from a worker thread still shows.
        if (ThreadUtils.isMainThread()) {
            r.run();
        } else {
            ThreadUtils.runOnMain(r);
        }
    }
}
