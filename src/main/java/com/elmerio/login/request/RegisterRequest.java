/*
 * Defines the registration call: its public fields are the request parameters, including an
 * optional avatar File, and the overrides give the endpoint path and the RegisterModel result
 * type.
 */
package com.elmerio.login.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.login.model.RegisterModel;
import com.elmerio.channel.ChannelProvider;

import java.io.File;

/**
 * from_channel is filled from ChannelProvider each time an instance is constructed, so it carries
 * a value even if the caller never sets it.
 */
public class RegisterRequest extends BaseRequest<RegisterModel> {

    // 手机号
    public String mobile;

    // 短信验证码
    public String sms_code;

    // 用户昵称
    public String username;

    // 性别
    public String sex;

    // 头像下载路径
    public String avatar_url;

    // 头像文件参数名：avatar
    public File avatar;

    // 设备码
    public String device_code;

    // 渠道
    public String from_channel = ChannelProvider.getChannel();

    // 扩展字段
    public String extend_txt;

    @Override
    protected String getRelativeUrl() {
        // Same suffix as ApiUrls.regUrl.
        return "/user/reg";
    }

    @Override
    protected Class<RegisterModel> getClassForModel() {
        // Registration responses are built into RegisterModel, which adds avatar_url to the
        // login-style fields.
        return RegisterModel.class;
    }
}
