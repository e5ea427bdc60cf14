/*
 * Request for the /track/delete path that keeps an int track id given at construction and declares
 * BNBaseModel as its response model class.
 */
package com.elmerio.track.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class DeleteTrackRequest extends BaseRequest<BNBaseModel> {
    private int track_id;

    public DeleteTrackRequest(int track_id) {
        this.track_id = track_id;
    }

    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/track/delete";
    }
}
