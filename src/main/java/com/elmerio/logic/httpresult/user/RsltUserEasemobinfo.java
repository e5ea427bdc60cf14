/*
 * Wraps a user lookup response: inherited status fields plus a Data with a count and a list of
 * Entity records. Each record holds a user id, a name, an avatar, a block flag and two sets of
 * account names. The Data and several strings get non-null defaults, but the list and the netease
 * fields do not.
 */
package com.elmerio.logic.httpresult.user;

import com.network.model.BaseRsltParams;

import java.util.List;

public class RsltUserEasemobinfo extends BaseRsltParams {

    /**
     * Starts as a new Data, so getData is non-null until setData(null) is called.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Stored separately from list, so nothing keeps it equal to list.size().
         */
        private int count;
        /**
         * Not initialised, unlike the list in the gift response: getList returns null until
         * setList is called.
         */
        private List<Entity> list;

        public int getCount() {
            return count;
        }

        public List<Entity> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<Entity> list) {
            this.list = list;
        }
    }

    public static class Entity {

        private int user_id;
        /**
         * These four strings default to "", so their getters give an empty string rather than null
         * when unset.
         */
        private String easemob_username = "";
        private String easemob_uuid = "";
        private String avatar = "";
        private String user_name = "";
        /**
         * Plain int, so it reads 0 when unset.
         */
        private int is_block;
        /**
         * No default, so getNetease_name and getNetease_accid return null when unset.
         */
        private String netease_name;
        private String netease_accid;

        public String getAvatar() {
            return avatar;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public String getEasemob_uuid() {
            return easemob_uuid;
        }

        public int getIs_block() {
            return is_block;
        }

        public String getNetease_accid() {
            return netease_accid;
        }

        public String getNetease_name() {
            return netease_name;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setEasemob_username(String easemob_username) {
            this.easemob_username = easemob_username;
        }

        public void setEasemob_uuid(String easemob_uuid) {
            this.easemob_uuid = easemob_uuid;
        }

        public void setIs_block(int is_block) {
            this.is_block = is_block;
        }

        public void setNetease_accid(String netease_accid) {
            this.netease_accid = netease_accid;
        }

        public void setNetease_name(String netease_name) {
            this.netease_name = netease_name;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        @Override
        public String toString() {
            // Quotes each string field; a null netease field prints as 'null' in quotes.
            return "Entity{" +
                    "user_id=" + user_id +
                    ", easemob_username='" + easemob_username + '\'' +
                    ", easemob_uuid='" + easemob_uuid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", is_block=" + is_block +
                    ", netease_name='" + netease_name + '\'' +
                    ", netease_accid='" + netease_accid + '\'' +
                    '}';
        }
    }
}
