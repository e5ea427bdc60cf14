/*
 * EaseUser with an extra ExtInfo block (user id, block flag, and the accid and name of a second IM
 * account) that Gson reads from and writes to JSON. The block starts empty. It can be filled from
 * a JSON string, replaced whole from a server entity, or serialized for sending.
 */
package com.elmerio.im.manager;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.elmerio.logic.httpresult.user.RsltUserEasemobinfo;

public class MMEaseUser extends EaseUser {
    public MMEaseUser(String id) {
        super(id);
    }

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    //扩展信息
    protected ExtInfo extInfo = new ExtInfo();

    /**
     * Malformed JSON is ignored and the previous ExtInfo kept; a null or empty string makes Gson
     * return null, which then becomes the stored ExtInfo.
     */
    public void parseExtInfo(String extInfo) {
        try {
            this.extInfo = new Gson().fromJson(extInfo, ExtInfo.class);
        } catch (Exception e) {
        }
    }

    public String toExtJson() {
        return new Gson().toJson(extInfo);
    }

    /**
     * Sets nickname and avatar and replaces, rather than merges, the ExtInfo; returns this so
     * calls can chain.
     */
    public MMEaseUser updateFromEntity(RsltUserEasemobinfo.Entity user) {
        setNickname(user.getUser_name());
        setAvatar(user.getAvatar());
        //设置拓展字段
        ExtInfo body = new ExtInfo();
        body.setUser_id(user.getUser_id());
        body.setIs_block(user.getIs_block());
        body.setNetease_accid(user.getNetease_accid());
        body.setNetease_name(user.getNetease_name());

        this.extInfo = body;

        return this;
    }


    @Keep
    public static class ExtInfo {
        private int user_id;
        private int is_block;
        //网易accid
        private String netease_accid;
        //网易名称
        private String netease_name;

        public int getIs_block() {
            return is_block;
        }

        public ExtInfo setIs_block(int is_block) {
            this.is_block = is_block;
            return this;
        }

        public int getUser_id() {
            return user_id;
        }

        public ExtInfo setUser_id(int user_id) {
            this.user_id = user_id;
            return this;
        }

        public String getNetease_accid() {
            return netease_accid;
        }

        public void setNetease_accid(String netease_accid) {
            this.netease_accid = netease_accid;
        }

        public String getNetease_name() {
            return netease_name;
        }

        public void setNetease_name(String netease_name) {
            this.netease_name = netease_name;
        }
    }


}
