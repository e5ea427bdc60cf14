/*
 * Builds an outgoing text message showing the gift's display text and tags it with the gift marker
 * and attributes; a null message comes back untagged.
 */
package com.elmerio.im.chat2;

import com.hyphenate.chat.EMMessage;

public class GiftMessageFactory {
    public static EMMessage createGiftMessage(String toUser, GiftMessages.GiftMessageBody gift){
        EMMessage m = EMMessage.createTxtSendMessage(gift.getDisplayText(),toUser);
        if (m != null)
        {
            GiftMessages.GiftMessageTypes.tagMessage(m,gift);
        }

        return m;
    }
}
