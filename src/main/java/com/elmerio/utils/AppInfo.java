/*
 * Reads the app's version name from the package manager through the application context.
 */
package com.elmerio.utils;

import android.content.Context;

import com.elmerio.MMApplication;

public class AppInfo {
    /**
     * The version the requests send, e.g. "1.0.9".
     */
    public static String getVersion() {
        return getVersionName();
    }

    public static String getVersionName() {
        Context ctx = MMApplication.getContext();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A failed lookup gives an empty version instead of an exception.
            return "";
        }
    }
}
