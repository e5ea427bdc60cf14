package com.elmerio.logic.httpresult.account;

import com.elmerio.model.item.TrackListItem;
import com.network.model.BaseRsltParams;

import java.io.Serializable;

/**
 * /track/list; page 1 is kept with ModelFileStore, hence Serializable.
 */
public class RsltGetTraskListParams extends BaseRsltParams implements Serializable {
    public TrackListItem data;
}
