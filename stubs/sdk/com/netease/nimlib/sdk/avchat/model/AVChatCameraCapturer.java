// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): the camera. It has a front and a back side and gives blank frames.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {
    private boolean front = true;

    public void switchCamera() {
        front = !front;
    }

    public boolean isFront() {
        return front;
    }
}
