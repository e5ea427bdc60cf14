/*
 * Request that never hits the network: execute hands the result given at construction straight to
 * the callback.
 */
package com.elmerio.config;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.base.networking.ResponseCallback;

public class PreloadedRequest<T extends BNBaseModel> extends BaseRequest<T> {

    T result = null;

    public PreloadedRequest(T result) {
        this.result = result;
    }

    /**
     * The overridden execute never consults the model class or URL.
     */
    @Override
    protected Class getClassForModel() {
        return null;
    }

    @Override
    protected String getRelativeUrl() {
        return null;
    }

    @Override
    public void execute(ResponseCallback<T> callback) {
        // Delivered through onError with a null error, which callers here treat as success.
        callback.onError(result, null);
    }

}
