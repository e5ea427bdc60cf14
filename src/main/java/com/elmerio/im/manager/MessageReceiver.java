/*
 * Bridges incoming IM messages to one MessageUpdateListener. Once registered through
 * SessionManager, it passes each normal message to the EaseUI notifier and reads the action of
 * each command message, then calls onUpdate after every batch. Register and unregister swallow
 * client errors and switch host mode on instead.
 */
package com.elmerio.im.manager;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.elmerio.session.UserSessionHelper;

import java.util.List;

public class MessageReceiver {

    private MessageUpdateListener listener;
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage message : messages) {
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
            // Called once per batch, after all notifications, not once per message.
            listener.onUpdate();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRead(List<EMMessage> message) {
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            EMCmdMessageBody cmdMsgBody;
            for (EMMessage message : messages) {
                // Each command message is cast to a command body; any other body type throws
                // ClassCastException here.
                cmdMsgBody = (EMCmdMessageBody) message.getBody();
                cmdMsgBody.action();
            }
            listener.onUpdate();
        }
    };

    public MessageReceiver(MessageUpdateListener l) {
        // A null listener is replaced by a no-op, so the callbacks need no null check.
        listener = l == null ? new MessageUpdateListener() {
            @Override
            public void onUpdate() {

            }
        } : l;

    }

    /**
     * Pair with unregister on this same instance, since removal goes by the listener object.
     */
    public void register() {
        try {
            SessionManager.getInstance().addMessageListener(messageListener);
        }catch (Exception e) {
            e.printStackTrace();
            UserSessionHelper.setHostModeEnabled(true);
        }
    }

    public void unregister() {
        try {
            SessionManager.getInstance().removeMessageListener(messageListener);
        }
        catch (Exception e) {
            e.printStackTrace();
            UserSessionHelper.setHostModeEnabled(true);
        }
    }
}
