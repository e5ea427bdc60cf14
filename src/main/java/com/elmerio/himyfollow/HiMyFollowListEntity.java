/*
 * List model that produces placeholder data. Each getList call asks AppConfig for ten
 * MyFollowEntity items, and isLast always returns false, so the list never reports an end.
 */
package com.elmerio.himyfollow;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.config.AppConfig;

import java.util.List;

public class HiMyFollowListEntity extends IRefreshModel {

    @Override
    protected List<?> getList() {
        return AppConfig.createList(MyFollowEntity.class, 10);
    }

    @Override
    protected boolean isLast() {
        return false;
    }

    /**
     * Every field starts from an AppConfig default value.
     */
    public static class MyFollowEntity extends CacheModel {
        public String name = AppConfig.defaultText;
        public String avatar = AppConfig.defaultAvatar;
        public String signature = AppConfig.slogan;
        public boolean userOnline = AppConfig.debugEnabled;
    }
}
