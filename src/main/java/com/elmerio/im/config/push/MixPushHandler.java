package com.elmerio.im.config.push;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * Handler of NIM's phone-maker pushes; the app takes its pushes through Umeng instead.
 */
public class MixPushHandler implements MixPushMessageHandler {
}
