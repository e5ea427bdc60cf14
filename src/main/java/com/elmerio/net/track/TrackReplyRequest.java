/*
 * Posts a reply to track/reply with track_id and content from the constructor. setParentId adds
 * parent_id, which only takes effect if it is called before the request is sent.
 */
package com.elmerio.net.track;

import android.content.Context;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.track.RsltTrackReply;

public class TrackReplyRequest extends ApiRequest<RsltTrackReply> {

    public TrackReplyRequest(final Context context, String trackId, String content) {
        putParam("track_id", trackId);
        putParam("content", content);
    }

    @Override
    protected Class<RsltTrackReply> getResultClass() {
        return RsltTrackReply.class;
    }

    public void setParentId(String parentId) {
        putParam("parent_id", parentId);
    }

    @Override
    protected String getPath() {
        return buildUrl("track", "reply");
    }
}
