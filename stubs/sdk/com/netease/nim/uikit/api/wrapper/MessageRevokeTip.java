// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): the tip shown for a recalled message.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        return revokeAccount + "撤回了一条消息";
    }
}
