// Stand-in for EaseUI's common helpers (EaseUI is not served).
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseCommonUtils {
    /** A contact list sorts by the nick's first letter; anything else goes under "#". */
    public static void setUserInitialLetter(EaseUser user) {
        String nick = user.getNick();
        char c = nick == null || nick.isEmpty() ? '#' : Character.toUpperCase(nick.charAt(0));
        user.setInitialLetter(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
    }

    /** One line that stands for the message, as a notification shows it. */
    public static String getMessageDigest(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            default:
                return "[文件]";
        }
    }
}
