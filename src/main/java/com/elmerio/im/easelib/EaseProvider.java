/*
 * Wires EaseUI to the app at start-up through one EaseProviderCallback, which is kept for later
 * calls. init sets up EaseUI and hands the callback's UserProvider to EaseHelper. It then installs
 * three EaseUI providers: user profiles from EaseHelper, and notification intents and stickers
 * from the callback. A chat-manager listener passes each incoming normal or command message to the
 * callback one at a time.
 */
package com.elmerio.im.easelib;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.elmerio.im.easelib.provider.UserProvider;

import java.util.List;

/**
 * The IM start-up: EaseUI with the app's notification target, chat users and stickers, and the
 * app's callback told of every message.
 */
public class EaseProvider {
    private static final EaseProvider instance = new EaseProvider();
    private EaseProviderCallback callback;

    public interface EaseProviderCallback {
        Intent getNotificationIntent(EMMessage message, boolean state, boolean SIMNoticfication);

        EaseEmojiconGroupEntity getEmojiconGroup();

        void onUserLogin(String loginUserId);

        UserProvider getUserProvider();

        void onMessageReceived(EMMessage message);

        void onCmdMessageReceived(boolean isUserAction, EMCmdMessageBody cmdMessageBody, EMMessage message);
    }

    public static EaseProvider getInstance() {
        return instance;
    }

    public void init(Context context, final EaseProviderCallback callback) {
        this.callback = callback;
        EaseUI easeUI = EaseUI.getInstance();
        easeUI.init(context);
        // EaseHelper gets its provider before the profile lookup below is installed, since that
        // lookup goes through EaseHelper.
        EaseHelper.getInstance().init(context, callback.getUserProvider());
        easeUI.setUserProfileProvider(username -> EaseHelper.getInstance().getUserInfo(username));
        // Notification intents are always requested with both flags set to false.
        easeUI.getNotifier().setNotificationInfoProvider(message -> callback.getNotificationIntent(message, false, false));
        // Searches the callback's group linearly on each lookup; a code with no match yields null.
        easeUI.setEmojiconInfoProvider(code -> {
            for (EaseEmojicon e : getDefaultEmojiconGroup().getEmojiconList()) {
                if (e.getIdentityCode().equals(code)) return e;
            }
            return null;
        });
        // This listener is added on each init call, and nothing here removes it.
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage m : messages) callback.onMessageReceived(m);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                // Command messages are reported with isUserAction false and their body cast to the
                // command type.
                for (EMMessage m : messages) callback.onCmdMessageReceived(false, (EMCmdMessageBody) m.getBody(), m);
            }

            // Read, delivered and changed events are ignored.
            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
    }

    /**
     * Needs init to have stored the callback first.
     */
    public EaseEmojiconGroupEntity getDefaultEmojiconGroup() {
        return callback.getEmojiconGroup();
    }
}
