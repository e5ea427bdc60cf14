/*
 * Logs the user into NIM and out again. loginWithConfig fetches the server config with the stored
 * access token and user id, then on the main thread saves the NIM app key and calls login with the
 * config's account and token. login starts the NIM UI kit login. On success it records the account
 * in NimSession, stores the credentials, applies the notification settings and then notifies the
 * optional callback. logout signs out of the NIM service and the UI kit.
 */
package com.elmerio.login.session;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.im.config.NimSession;
import com.elmerio.im.config.cache.preference.CredentialStore;
import com.elmerio.im.config.cache.preference.NotificationPrefs;
import com.elmerio.logic.biz.BizManager;
import com.elmerio.login.AppKeys;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.item.ConfigItem;
import com.elmerio.model.item.NeteaseItem;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.model.request.ConfigRequest;
import com.elmerio.utils.Logger;
import com.elmerio.utils.TokenStore;
import com.network.model.BaseRsltParams;
import com.network.model.listener.ResultCallback;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginManager {

    /**
     * Future of the latest login call; each call to login replaces it.
     */
    private AbortableFuture<LoginInfo> pendingLogin;

    public static void logout()
    {
        // Both calls share one try, so an exception from the service logout skips NimUIKit.logout
        // and is only printed.
        try {
            NIMClient.getService(AuthService.class).logout();
            NimUIKit.logout();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * NIM log-in of an app log-in: the server's config for the user hands out the NIM app key,
     * account and token (its netease block). The key is kept for the next start.
     */
    public static void loginWithConfig() {
        ConfigRequest params = new ConfigRequest();
        params.access_token = TokenStore.getAccessToken();
        // 0 is used when no user id is stored.
        params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        BizManager.getInstance().request(ApiUrls.configUrl, params, new ResultCallback<ConfigResult>() {
            @Override
            public void onResult(final ConfigResult result) {
                // The result is handled on the main thread, where the app key is saved and login
                // begins.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // A missing result, data or netease block, or a status of 0 or below,
                        // stops here with only a log line; no login is attempted.
                        if (result == null || result.status <= 0 || result.data == null || result.data.netease == null) {
                            Logger.error("mimiLogin", "no config, NIM not logged in");
                            return;
                        }
                        NeteaseItem netease = result.data.netease;
                        AppKeys.saveAppKey(netease.appkey);
                        // No callback is passed, so the outcome of this login is not reported to
                        // anyone.
                        new LoginManager().login(netease.accid, netease.token, null);
                    }
                });
            }
        }, ConfigResult.class);
    }

    /** A /sys/getconfig answer. */
    public static class ConfigResult extends BaseRsltParams {
        public ConfigItem data;
    }

    private void persistCredentials(String account, String token) {
        CredentialStore.saveAccount(account);
        CredentialStore.saveToken(token);
    }



    private void applyNotificationConfig() {
        NIMClient.toggleNotification(NotificationPrefs.getNotificationToggle());
        StatusBarNotificationConfig config = NotificationPrefs.getStatusConfig();
        // With no stored status-bar config, the NimSession default is used and saved, so later
        // logins read it from prefs.
        if (config == null) {
            config = NimSession.getNotificationConfig();
            NotificationPrefs.saveStatusConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }


    public void login(final String account, final String token, final LoginCallback callback) {
        pendingLogin = NimUIKit.login(new LoginInfo(account, token), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleLoginSuccess((LoginInfo) o);
            }

            private void handleLoginSuccess(LoginInfo info) {
                // The account is set before the credentials and notification settings are applied,
                // and the callback runs only after all three.
                NimSession.setAccount(account);
                persistCredentials(account, token);
                applyNotificationConfig();
                if (callback != null) {
                    callback.onSuccess2();
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    // Failures pass the code with no throwable, while exceptions pass code 0 with
                    // the throwable, so callers can tell the two apart by the throwable.
                    callback.onError(code, null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onError(0, throwable);
                }
            }
        });
    }

    public interface LoginCallback {
        void onSuccess2();
        void onError(int code, Throwable ex);
    }
}
