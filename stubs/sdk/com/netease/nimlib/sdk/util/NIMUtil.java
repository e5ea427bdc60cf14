// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): process helpers. The app runs in one process.
package com.netease.nimlib.sdk.util;

import android.content.Context;

public class NIMUtil {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
