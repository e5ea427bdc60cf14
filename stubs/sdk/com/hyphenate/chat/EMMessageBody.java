// Stand-in for the Hyphenate SDK's message body (the SDK is not served).
package com.hyphenate.chat;

public abstract class EMMessageBody {
    /** What the body holds as one text: the message text, the cmd action or the file path. */
    abstract String content();
}
