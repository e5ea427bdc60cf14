/*
 * Response of the mobile update call; the rebind screen stores its access_token.
 */
package com.elmerio.hisetting.rsp;

import com.elmerio.base.networking.BNBaseModel;

public class UserUpdmobileRsp extends BNBaseModel {
    public String access_token;
    public String access_token_lefttime;
}
