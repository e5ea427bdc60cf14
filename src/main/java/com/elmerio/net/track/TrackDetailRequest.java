/*
 * Request for a single track's detail at /track/detail, parsed into TrackDetailItem.
 */
package com.elmerio.net.track;

import android.content.Context;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.model.item.TrackDetailItem;

public class TrackDetailRequest extends BaseRequest<TrackDetailItem> {

    private String track_id;

    public TrackDetailRequest(Context context, int trackId) {
        // The numeric id is kept as a string, so 42 becomes "42"; the context is not read.
        this.track_id = "" + trackId;
    }

    @Override
    protected Class<TrackDetailItem> getClassForModel() {
        return TrackDetailItem.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/track/detail";
    }
}
