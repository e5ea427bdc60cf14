// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): the kit's entry. It keeps the
// account and the cache folder and logs in and out through the NIM SDK's AuthService.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class NimUIKit {
    private static UIKitOptions options;
    private static String account;
    private static UserInfoProvider userInfoProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;

    public static void init(Context context, UIKitOptions uiKitOptions) {
        options = uiKitOptions;
        userInfoProvider = new NimUserInfoProvider(context);
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static AbortableFuture<LoginInfo> login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                setAccount(result.getAccount());
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return future;
    }

    /**
     * Only the kept account is cleared here; the UIKit's logout also drops the user, team and
     * friend data it cached after login.
     */
    public static void logout() {
        account = null;
    }
}
