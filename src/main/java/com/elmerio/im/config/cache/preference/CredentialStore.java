/*
 * Static get and save pairs over AppPrefs for the NIM account and token, each under a fixed key.
 */
package com.elmerio.im.config.cache.preference;

import com.elmerio.model.prefs.AppPrefs;

/**
 * The NIM account and token of the last log-in.
 */
public class CredentialStore {
    private static final String KEY_ACCOUNT = "nim_account";
    private static final String KEY_TOKEN = "nim_token";

    /**
     * Null until saveAccount has run; getToken behaves the same way with saveToken.
     */
    public static String getAccount() {
        return AppPrefs.getInstance().getString(KEY_ACCOUNT, null);
    }

    public static String getToken() {
        return AppPrefs.getInstance().getString(KEY_TOKEN, null);
    }

    public static void saveAccount(String account) {
        AppPrefs.getInstance().saveString(KEY_ACCOUNT, account);
    }

    public static void saveToken(String token) {
        AppPrefs.getInstance().saveString(KEY_TOKEN, token);
    }
}
