// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): log-in and log-out of this device.
// An account with a token logs in (LOGINED, success); a missing account or token fails with 302.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private LoginInfo account;

    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final AbortableFuture<LoginInfo> future = new AbortableFuture<>();
        NIMClient.setStatus(StatusCode.LOGINING);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean ok = !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
                account = ok ? info : null;
                NIMClient.setStatus(ok ? StatusCode.LOGINED : StatusCode.UNLOGIN);
                future.finish(ok ? 200 : 302, info);
            }
        });
        return future;
    }

    public void logout() {
        account = null;
        NIMClient.setStatus(StatusCode.UNLOGIN);
    }

    /** The account logged in on this device, or null. */
    public String getAccount() {
        return account == null ? null : account.getAccount();
    }
}
