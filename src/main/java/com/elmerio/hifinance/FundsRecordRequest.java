/*
 * Describes one page request for fund records at /funds/recordlist, returning
 * RsltFundsRewardrecordlist. The page comes from the constructor, the page size is fixed at ten,
 * and trading_type is set by calling one of the as methods before the request is used.
 */
package com.elmerio.hifinance;

import com.elmerio.base.networking.BaseRequest;

public class FundsRecordRequest extends BaseRequest<RsltFundsRewardrecordlist> {

    private String trading_type;
    private String page;
    private String psize = "10";

    public FundsRecordRequest(String page) {
        this.page = page;
    }

    @Override
    protected String getRelativeUrl() {
        return "/funds/recordlist";
    }

    @Override
    protected String fileKeyForCache() {
        // Appending trading_type gives each record kind its own cache entry; without an as call,
        // "null" is appended.
        return super.fileKeyForCache() + trading_type;
    }

    @Override
    protected Class<RsltFundsRewardrecordlist> getClassForModel() {
        return RsltFundsRewardrecordlist.class;
    }

    public void asWithdraw() {
        trading_type = "3";
    }

    public void asIncome() {
        trading_type = "101";
    }

    public void asSpend() {
        trading_type = "102";
    }

    public void asRecharge() {
        trading_type = "103";
    }



}
