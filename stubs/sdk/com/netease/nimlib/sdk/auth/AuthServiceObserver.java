// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): observers of this device's log-in state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NIMClient.observeStatus(observer, register);
    }
}
