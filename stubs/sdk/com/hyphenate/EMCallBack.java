// Stand-in for the Hyphenate SDK's result callback (the SDK is not served).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
