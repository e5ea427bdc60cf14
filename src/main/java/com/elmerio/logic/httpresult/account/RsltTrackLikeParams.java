/*
 * Answer of the like request, with the like's details in data beside the BaseRsltParams fields.
 */
package com.elmerio.logic.httpresult.account;

import com.elmerio.model.item.TrackLikeItem;
import com.network.model.BaseRsltParams;

/**
 * /track/like.
 */
public class RsltTrackLikeParams extends BaseRsltParams {
    public TrackLikeItem data;
}
