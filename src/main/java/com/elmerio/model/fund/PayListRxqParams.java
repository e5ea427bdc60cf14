package com.elmerio.model.fund;

import com.network.model.listener.BaseRequestParams;

public class PayListRxqParams extends BaseRequestParams {

    /**
     *
     * 参数
     * user_id integer 用户ID
     * pay_method integer 支付方式，1-支付宝APP支付, 2-微信支付
     */

    public static final int METHOD_ALIPAY = 1;
    public static final int METHOD_WECHAT = 2;

    public String user_id;
    public int pay_method = METHOD_ALIPAY;
}
