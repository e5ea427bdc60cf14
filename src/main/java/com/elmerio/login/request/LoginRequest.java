/*
 * Defines the login call: its three public fields are the request parameters, and the overrides
 * give the endpoint path and the LoginModel result type.
 */
package com.elmerio.login.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.login.model.LoginModel;

public class LoginRequest extends BaseRequest<LoginModel> {

    // 登录手机号
    public String mobile;

    // 短信验证码
    public String sms_code;

    // 设备码
    public String device_code;

    @Override
    protected String getRelativeUrl() {
        // Same suffix as ApiUrls.loginUrl.
        return "/user/login";
    }

    @Override
    protected Class<LoginModel> getClassForModel() {
        return LoginModel.class;
    }
}
