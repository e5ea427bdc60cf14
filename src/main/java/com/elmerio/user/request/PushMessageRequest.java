/*
 * Posts a push message aimed at one user to /message/push and gets only the BNBaseModel reply.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class PushMessageRequest extends BaseRequest<BNBaseModel> {

    private String to_user_id;
    /**
     * Stored as given; no value is checked here.
     */
    private int type;

    public PushMessageRequest(String to_user_id, int type) {
        this.to_user_id = to_user_id;
        this.type = type;
    }

    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/message/push";
    }
}
