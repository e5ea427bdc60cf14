/*
 * Request parameters carrying an int user_id and profession_id, both 0 until assigned.
 */
package com.elmerio.model.request;

import com.network.model.listener.BaseRequestParams;

public class ProfessionParams extends BaseRequestParams{
    /**
     * profession_id : 18
     */

    public int user_id;
    public int profession_id;
}
