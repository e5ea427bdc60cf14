// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): one camera frame (format 1 I420, 13 NV21).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
    public int format;
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public int dataLen;
    public boolean dualInput;
}
