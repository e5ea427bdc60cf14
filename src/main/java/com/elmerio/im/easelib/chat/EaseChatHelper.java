package com.elmerio.im.easelib.chat;

import com.elmerio.im.manager.MessageReceiver;

/**
 * Chat set-up of a log-in: new messages notify (MessageReceiver), once however often it runs.
 */
public class EaseChatHelper {
    private static final EaseChatHelper instance = new EaseChatHelper();
    private final MessageReceiver receiver = new MessageReceiver(null);

    public static EaseChatHelper getInstance() {
        return instance;
    }

    public void init() {
        receiver.unregister();
        receiver.register();
    }
}
