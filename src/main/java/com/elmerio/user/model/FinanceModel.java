package com.elmerio.user.model;

import com.elmerio.base.cachemodel.CacheModel;

import java.io.Serializable;
import java.util.List;

/**
 * /funds/account: the coin balance, the withdrawable balance, the pay methods and the withdraw terms.
 */
public class FinanceModel extends CacheModel {
    public String balance_title;
    public String available_title;
    public String left_coins;
    public String available_mibill;
    public List<PayMethodModel> pay_method;
    public WithdrawModel withdraw;

    public static class PayMethodModel implements Serializable {
        public String name;
        /** 1 Alipay, 2 WeChat (RechargeHelper's pay type) */
        public int pay_method_id;
    }

    public static class WithdrawModel implements Serializable {
        public String available_today;
        public String tip;
        public String title;
        public String account;
        public String remark;
        public String h5_url;
    }
}
