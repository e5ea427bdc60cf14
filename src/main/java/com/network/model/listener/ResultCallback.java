/*
 * Receives a parsed reply, typed as a subclass of BaseRsltParams.
 */
package com.network.model.listener;

import com.network.model.BaseRsltParams;

public interface ResultCallback<T extends BaseRsltParams> {
    public void onResult(T result);
}
