// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): the result of an AVChat request.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
