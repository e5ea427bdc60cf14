// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): keeps the app's handler of phone-maker pushes.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler h) {
        handler = h;
    }
}
