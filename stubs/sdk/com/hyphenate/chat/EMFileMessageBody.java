// Stand-in for the Hyphenate SDK's file body (the SDK is not served): the local path of the file.
// Every account lives in this process, so the receiver reads the same path.
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    String content() {
        return localUrl;
    }
}
