/*
 * Reads and writes one access token under a single preferences key; a token that was never saved
 * reads as an empty string.
 */
package com.elmerio.utils;

import com.elmerio.model.prefs.AppPrefs;

/**
 * The access token every request carries.
 */
public class TokenStore {
    private static final String KEY = "access_token";

    public static String getAccessToken() {
        return AppPrefs.getInstance().getString(KEY, "");
    }

    public static void setAccessToken(String token) {
        AppPrefs.getInstance().saveString(KEY, token);
    }
}
