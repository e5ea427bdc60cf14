// Stand-in for the Hyphenate SDK's value callback (the SDK is not served).
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
