/*
 * Request parameters holding only user_id, kept as a String.
 */
package com.elmerio.model.fund;

import com.network.model.listener.BaseRequestParams;

public class WalletInfoRxqParams extends BaseRequestParams {

    /**
     * user_id : 20
     */

    public String user_id;
}
