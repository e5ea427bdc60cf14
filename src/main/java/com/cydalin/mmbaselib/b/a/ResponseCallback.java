/*
 * Async result callback; onSuccess is required and onError defaults to doing nothing.
 */
package com.cydalin.mmbaselib.b.a;

public abstract class ResponseCallback<T> {
    public abstract void onSuccess(T t);
    public void onError(int code, String msg){}
}
