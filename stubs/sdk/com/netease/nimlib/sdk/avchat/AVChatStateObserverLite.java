// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): the hook that sees each camera frame before it is sent.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

public interface AVChatStateObserverLite {
    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
}
