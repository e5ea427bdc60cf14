// Stand-in for the NetEase AVChatKit module (a NIM demo module, not served): logs through the logger the app installed.
package com.netease.nim.avchatkit.common.log;

import com.netease.nim.avchatkit.AVChatKit;

public class LogUtil {
    public static void d(String tag, String msg) {
        if (AVChatKit.getiLogUtil() != null) AVChatKit.getiLogUtil().d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (AVChatKit.getiLogUtil() != null) AVChatKit.getiLogUtil().i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (AVChatKit.getiLogUtil() != null) AVChatKit.getiLogUtil().e(tag, msg);
    }
}
