/*
 * Request for the /track/like path that keeps a string track id and an int status from its
 * constructor and declares BNBaseModel as its response model class.
 */
package com.elmerio.track.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class LikeTrackRequest extends BaseRequest<BNBaseModel> {

    private String track_id;
    private int status;

    public LikeTrackRequest(String track_id, int status) {
        this.track_id = track_id;
        this.status = status;
    }

    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/track/like";
    }
}
