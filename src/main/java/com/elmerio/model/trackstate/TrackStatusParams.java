/*
 * Request parameters: user_id, track_id and status, all ints that default to 0.
 */
package com.elmerio.model.trackstate;

import com.network.model.listener.BaseRequestParams;

public class TrackStatusParams extends BaseRequestParams{

    /**
     * user_id : 1234
     * track_id : 12334
     * status : 1
     */

    public int user_id;
    public int track_id;
    public int status;
}
