// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): user names. NIM keeps no names here, so a
// user shows as its account.
package com.netease.nim.uikit.business.uinfo;

public class UserInfoHelper {
    public static String getUserDisplayName(String account) {
        return account;
    }
}
