/*
 * Request for the /track/addnew/ path with no fields of its own, declaring SendTrackModel, which
 * adds a track_id, as its response model class.
 */
package com.elmerio.track.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.track.model.SendTrackModel;

public class SendTrackRequest extends BaseRequest<SendTrackModel> {


    @Override
    protected Class<SendTrackModel> getClassForModel() {
        return SendTrackModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/track/addnew/";
    }
}
