package com.elmerio.call.request;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.media.CallForModel;

/**
 * Asks whether a call of call_type (1 audio, 2 video) to the callee may start or be answered.
 */
public class CallForRequest extends ApiRequest<CallForModel> {

    @Override
    protected String getPath() {
        return buildUrl("media", "callfor");
    }

    @Override
    protected Class<CallForModel> getResultClass() {
        return CallForModel.class;
    }
}
