/*
 * Keeps a Context in a static field, replaced on each setContext call.
 */
package com.elmerio.model.provider;

import android.content.Context;

public class ContextHolder {

    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }
}
