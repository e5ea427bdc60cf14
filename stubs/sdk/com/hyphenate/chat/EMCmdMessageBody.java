// Stand-in for the Hyphenate SDK's command body (the SDK is not served): a message that carries
// an action and ext attributes, never shown in a conversation.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    String content() {
        return action;
    }
}
