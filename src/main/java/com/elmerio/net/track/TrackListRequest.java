/*
 * Builds the track list call to track/list from chained parameter methods. withUserId,
 * withTrackTypeOne and withTrackTypeTwo all put track_type, so the order of calls decides which
 * value is put last. The one-argument constructor sets no parameters at all.
 */
package com.elmerio.net.track;

import android.content.Context;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.account.RsltGetTraskListParams;

public class TrackListRequest extends ApiRequest<RsltGetTraskListParams> {

    public TrackListRequest(final Context context) {
    }

    /**
     * Sends the given type and then puts track_type "1" as the default.
     */
    public TrackListRequest(final Context context, int trackType) {
        putParam("type", "" + trackType);
        withTrackTypeOne();
    }

    public TrackListRequest withUserId(int userId) {
        putParam("get_user_id", "" + userId);
        putParam("track_type", "3");
        return this;
    }

    public TrackListRequest withPage(int pageNum, int referId) {
        putParam("p", "" + pageNum);
        putParam("psize", "12");
        // Page 0 sends no refer_id. Any other page sends it; for example, page 2 with referId 88
        // adds refer_id=88. Page size is fixed at 12.
        if (pageNum != 0) {
            putParam("refer_id", "" + referId);
        }
        return this;
    }

    @Override
    protected Class<RsltGetTraskListParams> getResultClass() {
        return RsltGetTraskListParams.class;
    }

    @Override
    protected String getPath() {
        return buildUrl("track", "list");
    }

    public TrackListRequest withTrackTypeTwo() {
        putParam("track_type", "2");
        return this;
    }

    public TrackListRequest withTrackTypeOne() {
        putParam("track_type", "1");
        return this;
    }
}
