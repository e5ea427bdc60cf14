// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): makes the camera.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoCapturerFactory {
    public static AVChatCameraCapturer createCameraCapturer() {
        return new AVChatCameraCapturer();
    }
}
