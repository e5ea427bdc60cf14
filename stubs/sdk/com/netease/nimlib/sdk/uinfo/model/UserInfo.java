// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): a NIM user's profile.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
}
