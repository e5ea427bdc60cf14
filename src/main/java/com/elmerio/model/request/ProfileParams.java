/*
 * Request parameters: an int user_id plus the username and true_name strings.
 */
package com.elmerio.model.request;

import com.network.model.listener.BaseRequestParams;

public class ProfileParams extends BaseRequestParams {

    /**
     * user_id : 1234
     * username : hello
     */

    public int user_id;
    public String username;
    public String true_name;
}
