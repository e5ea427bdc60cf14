// Stand-in for the Hyphenate SDK's push settings (the SDK is not served).
package com.hyphenate.chat;

public class EMPushManager {
    private String pushNickname;

    public boolean updatePushNickname(String nickname) {
        pushNickname = nickname;
        return true;
    }
}
