/*
 * Defines the code-sending call, with mobile, type and device code as parameters and the bare base
 * model as its result.
 */
package com.elmerio.login.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class SendCodeRequest extends BaseRequest<BNBaseModel> {

    // 手机号码
    public String mobile;

    // 类型
    public int type;

    // 设备码
    public String device_code;

    @Override
    protected String getRelativeUrl() {
        // Same suffix as ApiUrls.sendCodeUrl.
        return "/sys/sendcode";
    }

    @Override
    protected Class<BNBaseModel> getClassForModel() {
        // The result type is BNBaseModel itself, so no fields beyond the base ones are read from
        // the reply.
        return BNBaseModel.class;
    }
}
