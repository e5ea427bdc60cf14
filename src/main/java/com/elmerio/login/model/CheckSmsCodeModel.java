/*
 * Holds the result of a code check along with a user id and access token.
 */
package com.elmerio.login.model;

import com.elmerio.base.networking.BNBaseModel;

public class CheckSmsCodeModel extends BNBaseModel {

    /**
     * 检查结果
     */
    public int result;

    public String user_id;
    public String access_token;
}
