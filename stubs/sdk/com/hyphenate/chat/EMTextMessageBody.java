// Stand-in for the Hyphenate SDK's text body (the SDK is not served).
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    String content() {
        return message;
    }
}
