// Stand-in for the Hyphenate SDK's client (the SDK is not served).
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMPushManager pushManager = new EMPushManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}
