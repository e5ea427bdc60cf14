// Stand-in for the NetEase AVChatKit module (a NIM demo module, not served): the media settings a call starts with (the SDK's defaults here).
package com.netease.nim.avchatkit.config;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

public class AVChatConfigs {
    private final AVChatParameters parameters = new AVChatParameters();

    public AVChatConfigs(Context context) {
    }

    public AVChatParameters getAvChatParameters() {
        return parameters;
    }
}
