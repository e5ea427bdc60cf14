// Stand-in for the NetEase AVChatKit module (a NIM demo module, not served): the result of a call step.
package com.netease.nim.avchatkit.module;

public interface AVChatControllerCallback<T> {
    void onSuccess(T t);

    void onFailed(int code, String errorMsg);
}
