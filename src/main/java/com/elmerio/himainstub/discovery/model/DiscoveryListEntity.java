/*
 * Supplies a refresh-list model whose getList builds ten DiscoveryItem objects through
 * AppConfig.createList and whose isLast always returns false, so the list never reports a last
 * page.
 */
package com.elmerio.himainstub.discovery.model;

import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.config.AppConfig;

import java.util.List;

public class DiscoveryListEntity extends IRefreshModel{
    @Override
    protected List<?> getList() {
        return AppConfig.createList(DiscoveryItem.class,10);
    }

    @Override
    protected boolean isLast() {
        return false;
    }

    public static class DiscoveryItem{
        public String title= AppConfig.defaultText;
        public String imageUrl="http://img2015.zdface.com/20151216/88f2edf7fb0fc79f8ad250bf74cffac7.jpg";
        public String subtitle=AppConfig.defaultAvatar;
        public String link=AppConfig.songDescription;

    }
}
