/*
 * Refresh model for the search list. Each page list is ten SearchItemEntity objects made by
 * AppConfig.createList, and isLast returns false, so no page is marked as the last.
 */
package com.elmerio.hisearch;

import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.config.AppConfig;
import com.elmerio.himainstub.home.foo.HomeNearByListEntity;

import java.util.List;

public class HISearchListEntity extends IRefreshModel {
    public static class SearchItemEntity extends
            HomeNearByListEntity.ListItem {
    }

    @Override
    protected List<?> getList() {
        return AppConfig.createList(SearchItemEntity.class, 10);
    }

    @Override
    protected boolean isLast() {
        return false;
    }
}
