// Stand-in for the NetEase AVChatKit module (a NIM demo module, not served): the call states the app names.
package com.netease.nim.avchatkit.constant;

public enum CallStateEnum {
    OUTGOING_VIDEO_CALLING, VIDEO, VIDEO_CONNECTING, AUDIO
}
