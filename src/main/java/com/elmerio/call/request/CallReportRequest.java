package com.elmerio.call.request;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.media.CallReportModel;

/**
 * Reports a call's progress to the server: call_status 1 accepted, 2 ping, 3 end (with
 * call_duration in seconds); the answer carries the call id, the minutes left and the fee.
 */
public class CallReportRequest extends ApiRequest<CallReportModel> {

    @Override
    protected String getPath() {
        return buildUrl("media", "callreport");
    }

    @Override
    protected Class<CallReportModel> getResultClass() {
        return CallReportModel.class;
    }

    public void addParam(String key, int value) {
        putParam(key, value);
    }

    public void addParam(String key, String value) {
        putParam(key, value);
    }

    public void send(com.elmerio.base.ApiCallback<CallReportModel> callback) {
        execute(callback);
    }
}
