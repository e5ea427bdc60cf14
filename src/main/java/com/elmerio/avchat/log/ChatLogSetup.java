/*
 * Routes the AV chat kit's logging into the UI kit's LogUtil: installLogger builds an ILogUtil
 * whose d, e, i and ui methods each pass their arguments unchanged to the LogUtil method of the
 * same name, then hands that forwarder to AVChatKit.
 */
package com.elmerio.avchat.log;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.log.ILogUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;

public class ChatLogSetup {

    public static void installLogger() {
        ILogUtil l = new ILogUtil() {
            @Override
            public void d(String tag, String content) {
                LogUtil.d(tag, content);
            }

            @Override
            public void e(String tag, String content) {
                LogUtil.e(tag, content);
            }

            @Override
            public void i(String tag, String content) {
                LogUtil.i(tag, content);
            }

            @Override
            public void ui(String content) {
                LogUtil.ui(content);
            }
        };
        AVChatKit.setiLogUtil(l);
    }



}
