/*
 * Fetches one user's profile from /user/info and uses that user's id as the cache key.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.user.model.UserInfoModel;

public class UserInfoRequest extends BaseRequest<UserInfoModel> {

    /**
     * Stays null unless the caller assigns it, and then the cache key is null as well.
     */
    public String get_user_id = null;

    @Override
    protected Class<UserInfoModel> getClassForModel() {
        return UserInfoModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/user/info";
    }

    @Override
    protected String fileKeyForCache() {
        return get_user_id;
    }
}
