/*
 * Request parameters pairing an int user_id with birth_day kept as free text.
 */
package com.elmerio.model.request;

import com.network.model.listener.BaseRequestParams;

public class BirthdayParams extends BaseRequestParams{

    /**
     * user_id : 1234
     * birth_day : 9/17
     */
    public int user_id;
    public String birth_day;

}
