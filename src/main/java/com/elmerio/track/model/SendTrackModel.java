/*
 * Response model for the /track/addnew/ request, adding a track_id string to BNBaseModel.
 */
package com.elmerio.track.model;

import com.elmerio.base.networking.BNBaseModel;

public class SendTrackModel extends BNBaseModel {
    public String track_id;
}
