// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): what goes with a call's invitation.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String extendMessage;
}
