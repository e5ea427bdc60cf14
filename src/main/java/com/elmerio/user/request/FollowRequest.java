/*
 * Sends a follow action for another user to /follow/add and expects only the base BNBaseModel
 * reply.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class FollowRequest extends BaseRequest<BNBaseModel> {

    private String follow_user_id;
    /**
     * Stored as given; the code sets no allowed range for this int.
     */
    private int follow;

    public FollowRequest(String follow_user_id, int follow) {
        this.follow_user_id = follow_user_id;
        this.follow = follow;
    }

    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/follow/add";
    }
}
