/*
 * keys preset to easemob, alipay, wechat, netease; user_id defaults to 0.
 */
package com.elmerio.model.request;

import com.network.model.listener.BaseRequestParams;

public class ConfigRequest extends BaseRequestParams {
    public String keys = "easemob,alipay,wechat,netease";
    public int user_id;
}
