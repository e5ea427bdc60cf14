package com.elmerio.utils;

import com.elmerio.model.prefs.AppPrefs;

/**
 * The signed-in user's id.
 */
public class UserIdHelper {
    /**
     * 0 when nobody is signed in.
     */
    public static int getUserId() {
        return AppPrefs.getInstance().getInt("user_id", 0);
    }
}
