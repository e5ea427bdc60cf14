/*
 * Schedules a version check five seconds after it is called, on the main thread. It sends the
 * current version name to the server and, when the reply offers an upgrade, builds an upgrade
 * dialog from the reply's fields. The optional callback only learns that the check finished, not
 * what it found.
 */
package com.elmerio.basemodule.bussinesshelper.upgrade;

import android.content.Context;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.logic.upgrade.UpgradeDialog;
import com.elmerio.logic.upgrade.bean.UpgradeInfo;
import com.elmerio.utils.AppInfo;

/** 版本升级 */
public final class UpgradeChecker {

    public static void checkUpgrade(final Context context){
        checkUpgrade(context,null);
    }

    public static void checkUpgrade(final Context context, final Callback<Void> callback) {

        // Runs on the main thread after a 5000 ms delay, so the dialog below is also created
        // there.
        ThreadUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                new UpgradeRequest(AppInfo.getVersionName()).exe(new ResponseCallback<UpgradeModel>() {
                    @Override
                    public void onError(UpgradeModel response, ApiError error) {
                        super.onError(response, error);
                        // The callback gets null on every reply, before any dialog, whether or not
                        // an upgrade is offered.
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                        // 成功
                        if (error == null && response.v_status != 0) {
                            UpgradeInfo checkUpgradeResp = new UpgradeInfo();
                            checkUpgradeResp.setUrl(response.v_link);
                            checkUpgradeResp.setApkName("hichat");
                            checkUpgradeResp.setContent(response.v_text);
                            checkUpgradeResp.setTitle("升级提示");
                            // Only v_status 2 makes the upgrade forced; for example, 1 shows an
                            // optional dialog.
                            checkUpgradeResp.setForce(response.v_status == 2);
                            checkUpgradeResp.setVersion(response.v_version);

                            new UpgradeDialog(context, true).showUpgrade(checkUpgradeResp);
                        }
                    }
                });
            }
        }, 5 * 1000);

    }

}
