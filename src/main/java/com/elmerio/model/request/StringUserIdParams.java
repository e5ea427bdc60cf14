/*
 * Request parameters with just user_id, typed as String rather than int.
 */
package com.elmerio.model.request;

import com.network.model.listener.BaseRequestParams;

public class StringUserIdParams extends BaseRequestParams {
    public String user_id;
}
