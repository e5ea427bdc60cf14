/*
 * Fetches the payment option list from /funds/paylist. Chainable setters pick the pay method and
 * whether the list is for VIP or coins. Each setter returns this, so calls can chain on one
 * object, and the chosen pair also forms the cache key.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.user.model.ChargeCoinListModel;

public class ChargeCoinListRequest extends BaseRequest<ChargeCoinListModel> {

    /**
     * Starts at 2, the same value setWechatPay sets, so WeChat is the default.
     */
    private int pay_method = 2;
    /**
     * Stays 0 until asBuyVip sets 1 or asBuyCoin sets 2; with neither called, the key is "0_2".
     */
    private int type;

    public ChargeCoinListRequest(boolean enableCache) {

        // enableCache is inherited from BaseRequest and is set per instance by the caller.
        this.enableCache = enableCache;
    }

    public ChargeCoinListRequest setWechatPay() {

        this.pay_method = 2;
        return this;
    }

    public ChargeCoinListRequest setAliPay() {

        this.pay_method = 1;
        return this;
    }

    public ChargeCoinListRequest asBuyVip() {
        this.type = 1;
        return this;
    }

    public ChargeCoinListRequest asBuyCoin() {
        this.type = 2;
        return this;
    }

    /**
     * For example, asBuyCoin().setAliPay() gives the key "2_1".
     */
    @Override
    protected String fileKeyForCache() {
        // one cache file per list: coins or VIP, per pay method
        return type + "_" + pay_method;
    }

    @Override
    protected Class<ChargeCoinListModel> getClassForModel() {
        return ChargeCoinListModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/funds/paylist";
    }
}
