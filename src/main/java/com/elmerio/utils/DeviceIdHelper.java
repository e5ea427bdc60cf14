/*
 * Returns a per-device id string, falling back to a generated id kept in app preferences so that
 * it stays the same across launches.
 */
package com.elmerio.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.elmerio.MMApplication;
import com.elmerio.model.prefs.AppPrefs;

import java.util.UUID;

public class DeviceIdHelper {
    /**
     * ANDROID_ID, or an id made once and kept where the device gives none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(MMApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = AppPrefs.getInstance().getString("device_id", "");
            if (TextUtils.isEmpty(id)) {
                // A random UUID with its dashes removed, so 32 hex characters; it is saved so
                // later calls read it back instead of making a new one.
                id = UUID.randomUUID().toString().replace("-", "");
                AppPrefs.getInstance().saveString("device_id", id);
            }
        }
        return id;
    }
}
