/*
 * Handles chat-SDK callbacks for the app: it builds the intent a message notification opens,
 * supplies the emoji group and user provider, and reacts to incoming messages. A normal message
 * may start the pop video call screen. If it is tagged as a gift, it posts a UserChatUpdate on the
 * EventBus with the sender's info and the decoded gift. For command messages, showGlobalToast
 * turns the ext map into a global recharge or gift popup, and onCmdMessageReceived catches any
 * error from it.
 */
package com.elmerio.im.chat2;

import android.content.Intent;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;
import com.elmerio.MMApplication;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.higlobaltoast.GlobalPopup;
import com.elmerio.higlobaltoast.GlobalToast;
import com.elmerio.hijoke.HiSpecialCallingActivity;
import com.elmerio.im.chat.ChatActivity;
import com.elmerio.im.easelib.EaseHelper;
import com.elmerio.im.easelib.EaseProvider;
import com.elmerio.im.easelib.provider.UserProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class ChatProviderImpl  implements EaseProvider.EaseProviderCallback{

    /**
     * Picks the popup from the "type" entry: "recharge_msg" fills RechargeData, "gift_msg" fills
     * SendGiftData, and any other type shows nothing.
     */
    private void showGlobalToast(Map<String,Object> m)
    {
        String type = (String)m.get("type");
        MMApplication context = MMApplication.getInstance();
        switch(type)
        {
            case "recharge_msg":
                GlobalToast.RechargeData rdata = new GlobalToast.RechargeData();
                // Prefixing "" turns each value into text, so a missing key becomes the
                // four-letter string "null" rather than a null field.
                rdata.avatar = "" + m.get("avatar");
                rdata.name = "" + m.get("username");
                rdata.amount = "" + m.get("coins");
                GlobalPopup.sendRecharge(context,rdata);
                break;
            case "gift_msg":
                GlobalToast.SendGiftData sdata = new GlobalToast.SendGiftData();
                sdata.giftImage = "" + m.get("gift_icon");
                sdata.senderName = "" + m.get("username");
                sdata.receiverName = ""+ m.get("to_username");
                sdata.senderAvatar = ""+ m.get("avatar");
                sdata.receiverAvatar = "" + m.get("to_avatar");
                GlobalPopup.sendGift(context,sdata);
                break;
        }


    }

    @Override
    public Intent getNotificationIntent(EMMessage message, boolean state, boolean SIMNoticfication) {
        MMApplication context = MMApplication.getInstance();
        Intent i = new Intent(context, ChatActivity.class);
        EMMessage.ChatType t = message.getChatType();
        // Codes passed as chatType are 1 for single chat, 2 for group chat and 3 for any other
        // chat type. Single chats key the screen by sender and the rest by recipient id, e.g. a
        // group message from alice to group 42 yields userId 42 and chatType 2.
        int charType = 1;


        if (t == EMMessage.ChatType.Chat) {
            i.putExtra("userId", message.getFrom());
            charType = 1;
        } else {
            i.putExtra("userId", message.getTo());
            if (t == EMMessage.ChatType.GroupChat) {
                charType = 2;
            } else {
                charType = 3;
            }
        }
        i.putExtra("chatType", charType);
        return i;
    }

    @Override
    public EaseEmojiconGroupEntity getEmojiconGroup() {
        return new TuzkiEmojiconBuilder().buildEmojiconGroup();
    }

    @Override
    public void onUserLogin(String loginUserId) {

    }

    @Override
    public UserProvider getUserProvider() {
        return new UserInfoProvider();
    }

    @Override
    public void onMessageReceived(EMMessage message) {

        // The pop-video and gift checks are independent, so a message matching both triggers both.
        if (EaseMsgTypeUtils.PopVideoExt.isExtTypePopVideoCall(message))
        {
            HiSpecialCallingActivity.startFromPush(EaseMsgTypeUtils.PopVideoExt.getPopVideoCallInfo(message));
        }
        /*
        * 如果是礼物消息，则发送事件通知
        * */
        if (GiftMessages.GiftMessageTypes.isGiftMessage(message))
        {
            GiftMessages.GiftMessageBody b = GiftMessages.GiftMessageTypes.fromMessage(message);
            EventMessages.UserChatUpdate e = new EventMessages.UserChatUpdate();
            e.user = EaseHelper.getInstance().getUserInfo(message.getFrom());
            e.chatInfo = b;
            EventBus.getDefault().post(e);
        }

    }

    @Override
    public void onCmdMessageReceived(boolean isUserAction, EMCmdMessageBody cmdMessageBody, EMMessage message) {
        // A null "type" makes the switch throw NullPointerException and a non-String one a
        // ClassCastException; both land in the catch below and are only printed.
        cmdMessageBody.action();
        Map<String,Object> ext = message.ext();
        try {
                showGlobalToast(ext);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
