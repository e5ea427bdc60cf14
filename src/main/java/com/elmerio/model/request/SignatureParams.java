package com.elmerio.model.request;

import com.network.model.listener.BaseRequestParams;

/**
 * Request parameters: an int user_id and the signature text.
 */
public class SignatureParams extends BaseRequestParams{

    /**
     * user_id : 1234
     */
    public int user_id;
    public String signature;
}
