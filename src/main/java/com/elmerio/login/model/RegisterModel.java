/*
 * Holds a registration result with the mobile number, user id, avatar link and token.
 */
package com.elmerio.login.model;

import com.elmerio.base.networking.BNBaseModel;

public class RegisterModel extends BNBaseModel {

    // 手机号
    public String mobile;

    // 用户id
    public String user_id;

    // 头像链接
    public String avatar_url;

    // 用户凭证
    public String access_token;
}
