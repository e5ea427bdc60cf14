// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): a request under way: its callback may be set, or it may be dropped.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean aborted;

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    public boolean abort() {
        aborted = true;
        return true;
    }

    /** Hands the outcome to the callback unless dropped: code 200 is success. */
    public void finish(int code, T result) {
        if (aborted || callback == null) return;
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
