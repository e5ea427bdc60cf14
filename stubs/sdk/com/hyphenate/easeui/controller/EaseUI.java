// Stand-in for EaseUI's entry (EaseUI is not served): starts the client, keeps the notifier and
// the providers the app gives for users and stickers.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;

    public interface EaseUserProfileProvider {
        /** The user, or null while unknown. */
        EaseUser getUser(String username);
    }

    public interface EaseEmojiconInfoProvider {
        /** The sticker of a sticker message's code, or null. */
        EaseEmojicon getEmojiconInfo(String identityCode);
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
        notifier = new EaseNotifier(context.getApplicationContext());
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseEmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }
}
