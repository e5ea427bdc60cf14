// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): where notifications take user profiles from.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
