/*
 * Supplies a refreshable model whose list is made of locally built ListItem objects, each filled
 * from AppConfig defaults, so its data does not come from the network.
 */
package com.elmerio.himainstub.home.foo;

import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.config.AppConfig;

import java.util.List;

public class HomeNearByListEntity extends IRefreshModel {


    public static class ListItem {

        public String imageUrl = "http://img2015.zdface.com/20151216/88f2edf7fb0fc79f8ad250bf74cffac7.jpg";

        public String nickname = AppConfig.defaultNickname;
        public boolean isVideoEnabled = AppConfig.debugEnabled;
        public String title = AppConfig.defaultAge;
        public String subtitle = AppConfig.defaultAvatar;
        public String description = AppConfig.slogan;
        public boolean isOnline = AppConfig.debugEnabled;
    }

    @Override
    protected List<?> getList() {
        // Builds ten ListItem instances through AppConfig, the same count on every refresh.
        return AppConfig.createList(ListItem.class, 10);
    }

    @Override
    protected boolean isLast() {
        // Always reports that this is not the last page, so this model never stops loading more.
        return false;
    }
}
