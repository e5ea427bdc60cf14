/*
 * Model for one page of fund records: the entries, a last-page flag and a total count. It is the
 * result type of FundsRecordRequest and what FundsRecordFragment's list shows. isLast and getList
 * implement the IRefreshModel hooks for the refresh list.
 */
package com.elmerio.hifinance;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;

import java.util.List;

public class RsltFundsRewardrecordlist extends IRefreshModel {
    /**
     * Registered with the adapter by this class, so every list element of this type is drawn by
     * RecordItemBinder.
     */
    public class Entity extends CacheModel {
        public int id;
        public int order_id;
        public int trading_group;
        public int trading_type;
        public String amount;
        public String trading_desc;
        public String trading_status;
        public String trading_time;
    }

    /**
     * Only the value 1 marks the last page; 0 or any other number means more pages follow.
     */
    private int is_last;

    public int getIs_last() {
        return is_last;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setList(List<Entity> list) {
        this.list = list;
    }

    private int total_count;
    private List<Entity> list;

    @Override
    protected boolean isLast() {
        // is_last 1 returns true and 0 returns false.
        return is_last == 1;
    }

    @Override
    protected List<?> getList() {
        return list;
    }
}
