/*
 * Submits a withdrawal to /funds/withdraw from four public string fields that the caller fills in,
 * and expects only the base BNBaseModel reply.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class WithdrawRequest extends BaseRequest<BNBaseModel> {
    
    public String cash_account_username;
    public String mobile;
    /**
     * Held as a String, so no number parsing or range check happens here.
     */
    public String amount;
    public String cash_account_truename;
    
    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }
    
    @Override
    protected String getRelativeUrl() {
        return "/funds/withdraw";
    }
}
