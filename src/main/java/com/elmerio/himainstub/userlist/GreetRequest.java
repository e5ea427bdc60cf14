/*
 * Describes the greeting API call: it targets the greeting path, parses the reply as a plain base
 * model, and carries the target user ids as one string.
 */
package com.elmerio.himainstub.userlist;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class GreetRequest extends BaseRequest<BNBaseModel> {

    private String to_user_ids;

    public GreetRequest(String to_user_ids) {
        this.to_user_ids = to_user_ids;
    }

    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/message/greet";
    }
}
