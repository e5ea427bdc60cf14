/*
 * Request parameters user_id, pay_method and pay_id, each kept as a String, on top of
 * BaseRequestParams.
 */
package com.elmerio.model.fund;

import com.network.model.listener.BaseRequestParams;

public class PayInfoRxqParams extends BaseRequestParams {

    /**
     * user_id : 20
     * pay_method : 1
     * pay_id : fwefwfwe
     */

    public String user_id;
    public String pay_method;
    public String pay_id;
}
