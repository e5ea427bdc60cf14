/*
 * Holds app-wide login and service settings in one static instance stored through CacheModel's
 * no-user-id storage, so the values do not depend on which user is logged in. Each setter writes
 * its field and then saves the whole model straight away.
 */
package com.elmerio.app.config;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.base.cachemodel.CacheModel;

public class AppConfigModel extends CacheModel {
    private String loginUserId;
    private String loginMobile;
    private String tipOffH5Url;

    private String baiduAiAccessToken;

    private static AppConfigModel mInstance;

    /**
     * Must run on the main thread, which is asserted on entry. The first call asks
     * CacheModel.readModelWithNoUserId for a stored instance and falls back to a new empty model
     * when that returns null; later calls return the same object.
     */
    public static AppConfigModel defaultModel() {
        ThreadUtils.assertCondition(ThreadUtils.isMainThread(), "You MUST call BNUserConfigModel methods in main thread!");
        if (mInstance == null) {
            mInstance = CacheModel.readModelWithNoUserId(AppConfigModel.class);
            if (mInstance == null) {
                mInstance = new AppConfigModel();
            }
        }

        return mInstance;
    }


    public String getBaiduAiAccessToken() {
        return baiduAiAccessToken;
    }

    /**
     * Returns "" instead of null when no value has been stored; getLoginUserId does the same, so
     * callers can pass the result straight to equals.
     */
    public String getLoginMobile() {
        return loginMobile == null ? "" : loginMobile;
    }

    public String getLoginUserId() {
        return loginUserId == null ? "" : loginUserId;
    }

    public String getTipOffH5Url() {
        return tipOffH5Url;
    }

    public void setBaiduAiAccessToken(String baiduAiAccessToken) {
        this.baiduAiAccessToken = baiduAiAccessToken;
        saveModelWithNoUserId();
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
        saveModelWithNoUserId();
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
        saveModelWithNoUserId();
    }

    public void setTipOffH5Url(String tipOffH5Url) {
        this.tipOffH5Url = tipOffH5Url;
        saveModelWithNoUserId();
    }
}
