/*
 * Request parameters: an int user_id and an int sex code.
 */
package com.elmerio.model.request;

import com.network.model.listener.BaseRequestParams;

public class SexParams extends BaseRequestParams{

    /**
     * user_id : 1234
     * sex : 1
     */
    public int user_id;
    public int sex;
}
