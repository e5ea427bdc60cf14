// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): the kind of call.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO, VIDEO
}
