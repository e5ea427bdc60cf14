/*
 * Chooses the app key at runtime: a key saved in AppPrefs wins, and the NetworkConfig key is the
 * fallback.
 */
package com.elmerio.login;

import android.text.TextUtils;

import com.elmerio.im.config.NimAppConfig;
import com.elmerio.model.prefs.AppPrefs;
import com.network.support.NetworkConfig;

public class AppKeys {


    /**
     * 运行期动态设置appKey
     */
    public static void initAppKey() {
        String appConfigKey = NetworkConfig.getAppKey();
        String appkey = loadAppKey();
        // A null or empty saved key falls back to the NetworkConfig value.
        NimAppConfig.setAppKey(!TextUtils.isEmpty(appkey) ? appkey : appConfigKey);
    }

    public static void saveAppKey(String appkey) {
        // Takes effect on the next initAppKey call, not on the current setting.
        AppPrefs.getInstance().saveString("neteast_appkey", appkey);
    }

    private static String loadAppKey() {
        return AppPrefs.getInstance().getString("neteast_appkey", null);
    }
}
