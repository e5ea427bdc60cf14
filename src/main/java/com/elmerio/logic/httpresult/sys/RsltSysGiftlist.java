/*
 * Wraps a gift list response: inherited msg and status, plus a Data holding the remaining coin
 * count and a list of gift Entity items. Each Entity carries its price and display values as
 * strings, and adds a local selected flag. All members are reached through getters and setters.
 */
package com.elmerio.logic.httpresult.sys;

import com.network.model.BaseRsltParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表
 */
public class RsltSysGiftlist extends BaseRsltParams {
    /**
     * Starts as a new Data, so getData returns a non-null value with an empty list until setData
     * replaces it, including with null.
     */
    private Data data = new Data();

    public static class Data {
        private int left_coins;
        private List<Entity> list;

        /**
         * Starts with an empty ArrayList, so getList is non-null unless setList is later given
         * null.
         */
        public Data() {
            list = new ArrayList<>();
        }

        public int getLeft_coins() {
            return left_coins;
        }

        public List<Entity> getList() {
            return list;
        }

        public void setLeft_coins(int left_coins) {
            this.left_coins = left_coins;
        }

        /**
         * Stores the given list by reference; later changes to that list show up here.
         */
        public void setList(List<Entity> list) {
            this.list = list;
        }
    }

    public static class Entity {

        /**
         * Amounts, coins, discount and the other price-like values are Strings and must be parsed
         * before any arithmetic; gift_id is the only numeric field.
         */
        private String amount;
        private String coins;
        private String discount;
        private String expval;
        private int gift_id;
        private String gift_name;
        private String image_url;
        private String mibill;
        private String original_coins;

        //标记该对象是否被点击了
        private boolean isSelected;

        public String getAmount() {
            return amount;
        }

        public String getCoins() {
            return coins;
        }

        public String getDiscount() {
            return discount;
        }

        public String getExpval() {
            return expval;
        }

        public int getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getMibill() {
            return mibill;
        }

        public String getOriginal_coins() {
            return original_coins;
        }

        /**
         * Defaults to false for each new Entity. Nothing in this class clears the flag on other
         * entries, so a list that allows only one selection must reset the others itself.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setExpval(String expval) {
            this.expval = expval;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setMibill(String mibill) {
            this.mibill = mibill;
        }

        public void setOriginal_coins(String original_coins) {
            this.original_coins = original_coins;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public Data getData() {
        return data;
    }

    /**
     * Expose the msg and status fields inherited from BaseRsltParams through getters and setters.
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
