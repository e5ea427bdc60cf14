/*
 * Marks chat messages as gifts and carries the gift's name and icon in them. tagMessage sets the
 * "RewardMessage" ext type and writes the body's attributes, isGiftMessage tests for that type,
 * and fromMessage reads the attributes back into a new GiftMessageBody.
 */
package com.elmerio.im.chat2;

import android.text.Html;
import android.text.Spanned;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;

public class GiftMessages extends EaseMsgTypeUtils {

    public static class GiftMessageTypes
    {
        public static boolean isGiftMessage(EMMessage msg)
        {
            return EaseMsgTypeUtils.getMsgExtType(msg).equals("RewardMessage");
        }

        public static void tagMessage(EMMessage msg,GiftMessageBody gift)
        {
            EaseMsgTypeUtils.setMsgExtType(msg,"RewardMessage");
            gift.writeToMessage(msg);
        }

        public static GiftMessageBody fromMessage(EMMessage msg)
        {
            // Attributes are read with an empty-string default, so an absent name or icon comes
            // back as "".
            GiftMessageBody b = new GiftMessageBody();
            b.readFromMessage(msg);
            return b;
        }

    }

    public static class GiftMessageBody
    {
        private String giftName;
        private Spanned giftText;
        private String iconUrl;

        public static GiftMessageBody create(String giftName,String iconUrl)
        {
            GiftMessageBody b = new GiftMessageBody();
            b.setGiftName(giftName);
            b.setIconUrl(iconUrl);
            return b;
        }

        public String getDisplayText()
        {
            // The fixed prefix followed by the name in brackets, e.g. giftName "Rose" gives the
            // prefix plus "[Rose]".
            return "我给你送礼物[" + giftName + "]";
        }


        /**
         * Wraps the prefix, the bracketed name and the empty suffix each in a font tag. The middle
         * colour is empty, so its tag reads color="#", and Html.fromHtml parses the joined markup
         * into styled text.
         */
        private Spanned buildGiftText(String name)
        {
            String resultText = "";
            String prefix = "我给你送礼物";
            String content = "[" + name + "]";
            String subfix = "";

            String[] texts = new String[] {prefix,content,subfix};
            String[] colors = new String[]{"000000","","000000"};
            for (int i = 0; i < texts.length; i++) {
                resultText = resultText +
                        "<font color=\"#" + colors[i] + "\">" + texts[i] + "</font>";
            }
            return Html.fromHtml(resultText);
        }

        public void readFromMessage(EMMessage message)
        {
            // Goes through setGiftName so the styled text is rebuilt, while the icon is assigned
            // directly; the keys match those writeToMessage sets.
            String n = message.getStringAttribute("gift_name","");
            String url = message.getStringAttribute("icon_url","");
            setGiftName(n);
            iconUrl = url;
        }

        public void writeToMessage(EMMessage message)
        {
            message.setAttribute("gift_name",giftName);
            message.setAttribute("icon_url",iconUrl);
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            // Setting the name also rebuilds giftText so the two never drift apart.
            this.giftName = giftName;
            this.giftText = buildGiftText(giftName);
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String toFormattedText()
        {
            return String.format("",giftName);
        }

    }
}
