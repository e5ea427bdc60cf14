package com.elmerio.im.manager;

import com.elmerio.utils.Logger;

public class LoginHelper {

    public void login(String account, final String password, final SessionManager.ResultCallback callback) {
        // No nickname is supplied, so login2 receives null as the push nickname.
        SessionManager.getInstance().login2(account, password, null, callback);
    }

    public static void logout() {
        // Failures are only logged; callers get no result either way.
        try {
            // 登出环信
            SessionManager.getInstance().logoutEase(true);
        } catch (Exception e) {
            Logger.debug("mimiLogin", "logout hx" + e.getMessage());
        }
    }

    private static final String TAG = "a";
}
