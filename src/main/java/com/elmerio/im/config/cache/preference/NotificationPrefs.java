/*
 * Static helpers over AppPrefs. One is a boolean switch that reads true until it is saved
 * otherwise; the other is a StatusBarNotificationConfig stored as a Gson JSON string.
 */
package com.elmerio.im.config.cache.preference;

import com.elmerio.model.prefs.AppPrefs;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The NIM notification switch (on unless turned off) and the saved notification look.
 */
public class NotificationPrefs {
    private static final String KEY_TOGGLE = "nim_notification_toggle";
    private static final String KEY_STATUS_CONFIG = "nim_status_bar_config";

    public static boolean getNotificationToggle() {
        return AppPrefs.getInstance().getBoolean(KEY_TOGGLE, true);
    }

    /** Null until one is saved. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = AppPrefs.getInstance().getString(KEY_STATUS_CONFIG, null);
        // Each read builds a new object from the JSON, so changes to it are not kept until
        // saveStatusConfig runs.
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void saveStatusConfig(StatusBarNotificationConfig config) {
        // Serialises the whole config to JSON, replacing any earlier one.
        AppPrefs.getInstance().saveString(KEY_STATUS_CONFIG, new Gson().toJson(config));
    }
}
