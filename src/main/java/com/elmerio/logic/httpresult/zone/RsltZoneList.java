/*
 * Wraps a paged user list response: inherited msg and status plus a Data with a last-page flag, a
 * total count and a list of Entity records. Each record holds age, sex, user id, name and avatar
 * along with location strings. Data itself has no default, so callers must check it for null
 * before reading the page.
 */
package com.elmerio.logic.httpresult.zone;

import com.network.model.BaseRsltParams;

import java.util.ArrayList;

public class RsltZoneList extends BaseRsltParams {
    /**
     * Not initialised, so getData returns null until setData is called.
     */
    private Data data;

    public static class Data {
        /**
         * An int flag rather than a boolean; any nonzero meaning is set outside this class.
         */
        private int is_last;

        /**
         * Public as well as reachable through the getter and setter, and typed as the concrete
         * ArrayList; it stays null until assigned.
         */
        public ArrayList<Entity> list;
        /**
         * Independent of list.size(); nothing here keeps the two in step.
         */
        private int total_count;

        public int getIs_last() {
            return is_last;
        }

        public ArrayList<Entity> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setIs_last(int is_last) {
            this.is_last = is_last;
        }

        public void setList(ArrayList<Entity> list) {
            this.list = list;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }

    public static class Entity {

        private int age;
        private String user_name;
        private String avatar;
        /**
         * An int here, while the gift list Entity keeps a field of the same name as a String.
         */
        private int expval;
        private int sex;
        private int user_id;
        /**
         * Distance and coordinate are kept as raw strings; nothing here parses or checks them.
         */
        private String distance;
        private String mibill;
        private String coordinate;


        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getDistance() {
            return distance;
        }

        public int getExpval() {
            return expval;
        }

        public String getMibill() {
            return mibill;
        }

        public int getSex() {
            return sex;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setExpval(int expval) {
            this.expval = expval;
        }

        public void setMibill(String mibill) {
            this.mibill = mibill;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    public Data getData() {
        return data;
    }

    /**
     * Expose the inherited msg and status fields through getters and setters.
     */
    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
