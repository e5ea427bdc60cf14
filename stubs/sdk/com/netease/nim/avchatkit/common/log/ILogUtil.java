// Stand-in for the NetEase AVChatKit module (a NIM demo module, not served): the logger the app installs.
package com.netease.nim.avchatkit.common.log;

public interface ILogUtil {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void ui(String msg);
}
