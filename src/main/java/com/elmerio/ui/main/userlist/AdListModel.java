/*
 * Holds the banner ad list. setAds copies entries into its own list, and a null argument makes
 * addAll throw.
 */
package com.elmerio.ui.main.userlist;

import com.elmerio.logic.httpresult.sys.RsltSysGetadvRsp;

import java.util.ArrayList;
import java.util.List;

public class AdListModel {
    private List<RsltSysGetadvRsp.ADEntity> ads = new ArrayList<>();

    public List<RsltSysGetadvRsp.ADEntity> getAds() {
        return this.ads;
    }

    public void setAds(List<RsltSysGetadvRsp.ADEntity> list) {
        this.ads.clear();
        this.ads.addAll(list);
    }
}
