/*
 * Request for the upgrade check at the relative path /sys/upgrade, parsed into UpgradeModel,
 * holding the app version passed to its constructor.
 */
package com.elmerio.basemodule.bussinesshelper.upgrade;

import com.elmerio.base.networking.BaseRequest;

public class UpgradeRequest extends BaseRequest<UpgradeModel> {

    private String app_version;

    @Override
    protected String getRelativeUrl() {
        return "/sys/upgrade";
    }

    public UpgradeRequest(String app_version){
        this.app_version = app_version;
    }

    @Override
    protected Class<UpgradeModel> getClassForModel() {
        return UpgradeModel.class;
    }

}
