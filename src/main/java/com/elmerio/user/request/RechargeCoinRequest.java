/*
 * Starts a coin recharge at /funds/recharge for a chosen pay option and parses the reply as
 * RechargeCoinModel.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.user.model.RechargeCoinModel;

public class RechargeCoinRequest extends BaseRequest<RechargeCoinModel> {

    private String pay_id;
    /**
     * Not limited here; in ChargeCoinListRequest, 1 stands for Alipay and 2 for WeChat.
     */
    private int pay_method;

    public RechargeCoinRequest(String pay_id, int pay_method) {
        this.pay_id = pay_id;
        this.pay_method = pay_method;
    }

    @Override
    protected Class<RechargeCoinModel> getClassForModel() {
        return RechargeCoinModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/funds/recharge";
    }
}
