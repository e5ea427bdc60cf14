// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): user profiles for notifications. NIM keeps
// no profiles here (the app's users live on its own server), so none is found.
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class NimUserInfoProvider implements UserInfoProvider {
    public NimUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return null;
    }
}
