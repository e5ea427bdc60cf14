/*
 * Request to /message/report; the reply is parsed only as BNBaseModel, and no parameters are set
 * here.
 */
package com.elmerio.net.report;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class MessageReportRequest extends BaseRequest<BNBaseModel> {
    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/message/report";
    }
}
