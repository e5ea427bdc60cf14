/*
 * Supplies the package list to the refresh list: getList returns data as it came, and isLast
 * reports every reply as the last page.
 */
package com.elmerio.user.model;

import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;

import java.io.Serializable;
import java.util.List;

/**
 * /funds/paylist: the coin or VIP packages of one pay method, in one page.
 */
public class ChargeCoinListModel extends IRefreshModel {
    /**
     * Returned as is by getList, including when it is null.
     */
    public List<ChargeCoinItemModel> data;

    @Override
    public List<ChargeCoinItemModel> getList() {
        return data;
    }

    @Override
    public boolean isLast() {
        return true;
    }

    /**
     * Every field is kept as the server's string, so values such as coins and amount are not
     * parsed here.
     */
    public static class ChargeCoinItemModel implements Serializable {
        public String coins;
        public String amount;
        public String pay_id;
        public String term_desc;
        public String price_prime;
        public String price_desc;
        public String notice;
        public String activity_desc;
        /** "1" shows the recommend badge */
        public String recommend;
        public String icon;
    }
}
