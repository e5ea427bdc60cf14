package com.network.request.callback;

public interface ResultCallback {
    /**
     * The response body, or null when the request failed; called off the main thread.
     */
    void onResult(String body);
}
