/*
 * Calls /user/updateinfo with no fields of its own and expects only the base BNBaseModel reply.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class UpdateUserInfoRequest extends BaseRequest<BNBaseModel> {

    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/user/updateinfo";
    }
}
