/*
 * Supplies a refresh-list model whose pages are built locally rather than fetched: each page is
 * ten default-filled items, and no page is ever reported as the last one.
 */
package com.elmerio.himainstub.userlist;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.config.AppConfig;

import java.util.List;

public class MainUserListEntity extends IRefreshModel {

    @Override
    protected List<?> getList() {
        return AppConfig.createList(MainUserItem.class, 10);
    }

    @Override
    protected boolean isLast() {
        return false;
    }

    /**
     * Each field is initialized from an AppConfig value when the item is constructed.
     */
    public static class MainUserItem extends CacheModel {
        public String avatar = AppConfig.defaultAvatar;
        public String name = AppConfig.defaultNickname;
        public String age = AppConfig.defaultAge;
        public int sex = AppConfig.counter;
        public String distance = AppConfig.defaultText;
        public boolean isOnline = AppConfig.debugEnabled;
    }
}
