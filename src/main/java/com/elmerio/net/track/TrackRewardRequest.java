/*
 * Sends a gift reward to track/reward with the recipient user id and gift id from the constructor.
 * withTrackId optionally names the track being rewarded, and the reply is parsed into
 * RsltTrackReward.
 */
package com.elmerio.net.track;

import android.content.Context;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.track.RsltTrackReward;

public class TrackRewardRequest extends ApiRequest<RsltTrackReward> {

    public TrackRewardRequest(final Context context, String toUserId, String giftId) {
        putParam("to_user_id", toUserId);
        putParam("gift_id", giftId);
    }

    public TrackRewardRequest withTrackId(String trackId) {
        putParam("track_id", trackId);
        return this;
    }

    @Override
    protected Class getResultClass() {
        return RsltTrackReward.class;
    }

    @Override
    protected String getPath() {
        return buildUrl("track", "reward");
    }
}
