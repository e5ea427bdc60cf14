/*
 * Holds a login result: mobile, user id, token and user type. It reads and writes the completeness
 * and host states through the sentinel values "0" and "2".
 */
package com.elmerio.login.model;

import com.elmerio.base.networking.BNBaseModel;

public class LoginModel extends BNBaseModel {
    public String mobile;
    public String user_id;
    public String access_token;

//    1普通用户，2主播
    public String user_type;

    public LoginModel(String mobile, String user_id, String access_token) {
        this.mobile = mobile;
        this.user_id = user_id;
        this.access_token = access_token;
    }

    /**
     * Only the exact string "0" counts as incomplete, so a null user_id reports true.
     */
    public boolean isComplete() {
        return !"0".equals(user_id);
    }

    public boolean isHost() {
        return "2".equals(user_type);
    }

    /**
     * Passing true leaves user_id as it is, so it cannot undo an earlier false. It returns this so
     * calls can be chained.
     */
    public LoginModel setIsComplete(boolean isComplete) {
        if (!isComplete) {
            user_id = "0";
        }
        return  this;
    }

    public LoginModel setIsHost(boolean isHost) {
        // Any non-host is written as "1", so isHost is true only after passing true here or when
        // user_type is "2".
        user_type = isHost ? "2" : "1";
        return  this;
    }
}
