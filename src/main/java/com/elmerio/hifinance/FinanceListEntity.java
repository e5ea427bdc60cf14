/*
 * Refresh-list model for finance records that produces placeholder data: each getList call returns
 * ten new items filled with AppConfig defaults, and isLast always reports more to load.
 */
package com.elmerio.hifinance;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.config.AppConfig;

import java.util.List;

public class FinanceListEntity extends IRefreshModel {

    public static class FinanceItemEntity extends CacheModel {

        /**
         * Defaults are read from AppConfig when each item is constructed.
         */
        public String financeDesc = AppConfig.defaultFinanceDesc;
        public String time = AppConfig.defaultTime;
        public String money = AppConfig.defaultMoney;


    }


    public String moneyTotal = AppConfig.defaultMoneyTotal;
    public String moneyUnit = AppConfig.defaultMoneyUnit;

    @Override
    protected List<?> getList() {
        // Returns a new list on every call, never cached.
        return AppConfig.createList(FinanceItemEntity.class, 10);
    }

    @Override
    protected boolean isLast() {
        // Always false, so the list never signals its last page.
        return false;
    }
}
