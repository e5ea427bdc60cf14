// Stand-in for the Hyphenate SDK's chat manager (the SDK is not served). Conversations live in
// memory; a message sent to an account that is logged in on this process reaches that account's
// listeners on the main thread, as the SDK's callbacks reach the app.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations are in memory already. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation c = conversations.get(username);
        if (c == null) {
            c = new EMConversation(username);
            conversations.put(username, c);
        }
        return c;
    }

    public void sendMessage(EMMessage message) {
        message.setFrom(client.getCurrentUser());
        if (message.getType() != EMMessage.Type.CMD) {
            getConversation(message.getTo()).appendMessage(message);
        }
        final EMClient peer = EMClient.online(message.getTo());
        if (peer != null) {
            final EMMessage copy = message.received();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    peer.chatManager().receive(copy);
                }
            });
        }
    }

    private void receive(EMMessage message) {
        List<EMMessage> list = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            for (EMMessageListener l : listeners) l.onCmdMessageReceived(list);
        } else {
            getConversation(message.getFrom()).appendMessage(message);
            for (EMMessageListener l : listeners) l.onMessageReceived(list);
        }
    }

    /** A fresh start: no conversations, and with listeners too when the process starts. */
    synchronized void clear(boolean listenersToo) {
        conversations.clear();
        if (listenersToo) listeners.clear();
    }
}
