/*
 * Stores and reads the login session. Mobile, user id, host flag and completion flag go to
 * AppPrefs and the access token goes to TokenStore, and loadLoginModel rebuilds a new LoginModel
 * from them on each call. Host UI mode is stored per user under a key ending in the user id, and
 * it reads as true only for accounts whose login model is flagged as host. The class also reads a
 * themed status bar color and returns the current UserConfigModel.
 */
package com.elmerio.session;

import android.content.Context;
import android.content.res.TypedArray;

import com.elmerio.app.config.UserConfigModel;
import com.elmerio.basemodule.manager.login.LoginManager;
import com.elmerio.login.model.LoginModel;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.utils.TokenStore;
import com.zenrezo.vchat.R;

public class UserSessionHelper {

    public static int getSuccessStatusBarColor(Context context) {
        // Reads one theme attribute and falls back to opaque white 0xffffffff when the theme does
        // not define it. The TypedArray is recycled after the value is read.
        TypedArray a = context.obtainStyledAttributes(new int[] { R.attr.hi_status_bar_color_success });
        int color = a.getColor(0, 0xffffffff);
        a.recycle();
        return color;
    }

    private static final String KEY_USER_MOBILE = "user_mobile";
    public static final String USER_ID = "user_id";
    private static final String IS_COMPLETE = "IS_COMPLETE";
    private static final String UI_MODE_HOST = "global_ui_host_mode";
    private static final String KEY_USER_IS_HOST = "is_host";

    public static LoginModel loadLoginModel() {
        String mobile = AppPrefs.getInstance().getString(KEY_USER_MOBILE, "");
        // A missing id reads as -1, so the model then carries the string "-1".
        int user_id = AppPrefs.getInstance().getInt(USER_ID, -1);
        String access_token = TokenStore.getAccessToken();
        boolean isHostMode = AppPrefs.getInstance().getBoolean(KEY_USER_IS_HOST, false);
        boolean isComplete = AppPrefs.getInstance().getBoolean(IS_COMPLETE, false);
        LoginModel loginModel = new LoginModel(mobile, user_id + "", access_token).setIsHost(isHostMode).setIsComplete(isComplete);
        return loginModel;
    }

    public static void saveLoginModel(LoginModel model) {
        AppPrefs.getInstance().saveString(KEY_USER_MOBILE, model.mobile);
        // user_id must be a decimal integer string, or parseInt throws NumberFormatException. The
        // mobile is already saved by that point, while the token and flags are not.
        AppPrefs.getInstance().saveInt(USER_ID, Integer.parseInt(model.user_id));
        TokenStore.setAccessToken(model.access_token);
        AppPrefs.getInstance().saveBoolean(KEY_USER_IS_HOST, model.isHost());
        AppPrefs.getInstance().saveBoolean(IS_COMPLETE, model.isComplete());
    }

    public static void saveMobile(String mobile) {
        AppPrefs.getInstance().saveString(KEY_USER_MOBILE, mobile);
    }

    public static void saveHostMode(boolean isHostMode) {
        int user_id = AppPrefs.getInstance().getInt(USER_ID, -1);
        // The key is the prefix plus the id, for example global_ui_host_mode12 for user 12, or
        // global_ui_host_mode-1 when no id is saved.
        AppPrefs.getInstance().saveBoolean(UI_MODE_HOST + user_id, isHostMode);
    }

    public static UserConfigModel getUserConfig() {
        return UserConfigModel.defaultModel();
    }


    /**
     * Passes the flag to LoginManager.performLogout; no preference is written here.
     */
    public static void setHostModeEnabled(boolean enabled) {
        LoginManager.getInstance().performLogout(enabled);
    }

    /**
     * Throws for accounts that are not hosts; otherwise it flips the stored mode, so a stored
     * false becomes true.
     */
    public static void toggleHostMode() {
        if (!loadLoginModel().isHost()) {
            throw new IllegalStateException("非主播身份无法转换模式");
        }
        saveHostMode(!isHostMode());
    }

    public static boolean isHostMode() {
        int user_id = AppPrefs.getInstance().getInt(USER_ID, -1);
        boolean isHost = loadLoginModel().isHost();
        if (!isHost)
            return false;
        // When nothing is saved for this user, a host defaults to host mode, because the default
        // passed in is isHost, which is true at this point.
        return AppPrefs.getInstance().getBoolean(UI_MODE_HOST + user_id, isHost);
    }

}
