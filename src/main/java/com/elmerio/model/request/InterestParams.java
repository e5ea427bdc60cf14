/*
 * Sends the interest ids as a single string rather than a list, alongside user_id.
 */
package com.elmerio.model.request;

import com.network.model.listener.BaseRequestParams;

public class InterestParams extends BaseRequestParams{
    /**
     * user_id : 1234
     * interestlist : 1,10,24,12,38
     */

    public int user_id;
    public String interestlist;
}
