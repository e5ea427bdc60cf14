package com.elmerio.login.session;

import com.elmerio.im.config.NimSession;
import com.elmerio.nim.config.storage.prefs.CredentialStore;
import com.elmerio.nim.config.storage.prefs.NotificationPrefs;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginManager {

    private AbortableFuture<LoginInfo> pendingLogin;

    public static void logout2()
    {
        try {
            NIMClient.getService(AuthService.class).logout();
            NimUIKit.logout();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void persistCredentials(String account, String token) {
        CredentialStore.saveAccount(account);
        CredentialStore.saveToken(token);
    }



    private void applyNotificationConfig() {
        NIMClient.toggleNotification(NotificationPrefs.isNotificationEnabled());
        StatusBarNotificationConfig config = NotificationPrefs.getStatusBarConfig();
        if (config == null) {
            config = NimSession.getNotificationConfig();
            NotificationPrefs.saveStatusBarConfig(config);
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
