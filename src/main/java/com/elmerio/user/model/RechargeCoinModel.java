/*
 * Recharge answer that carries the unpaid order in two forms: a single Alipay order string, or a
 * nested group of WeChat pay fields.
 */
package com.elmerio.user.model;

import com.elmerio.base.networking.BNBaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * /funds/recharge: the unpaid order, as Alipay's order string or WeChat's pay fields.
 */
public class RechargeCoinModel extends BNBaseModel {
    public String alipay;
    public WeChatPayModel wechat;

    public static class WeChatPayModel implements Serializable {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        /**
         * The JSON key is the Java keyword package, so the field takes another name and Gson maps
         * the key back to it.
         */
        @SerializedName("package")
        public String package_name;
        public String sign;
        public String timestamp;
    }
}
