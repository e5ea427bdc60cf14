/*
 * Request parameters holding only an int user_id.
 */
package com.elmerio.model.trackstate;

import com.network.model.listener.BaseRequestParams;

public class UserIdParams extends BaseRequestParams{
    /**
     * user_id : 1234
     */

    public int user_id;
}
