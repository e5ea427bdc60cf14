/*
 * Requests the user's funds account from /funds/account, parsed as FinanceModel, with caching
 * turned on or off per instance through the inherited enableCache flag.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.user.model.FinanceModel;

public class FinanceAccountRequest extends BaseRequest<FinanceModel> {

    public FinanceAccountRequest(boolean enableCache) {
        this.enableCache = enableCache;
    }

    @Override
    protected Class<FinanceModel> getClassForModel() {
        return FinanceModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/funds/account";
    }

}
