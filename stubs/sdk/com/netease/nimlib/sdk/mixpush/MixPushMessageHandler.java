// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): the app's handler of phone-maker pushes (none arrive here).
package com.netease.nimlib.sdk.mixpush;

public interface MixPushMessageHandler {
}
