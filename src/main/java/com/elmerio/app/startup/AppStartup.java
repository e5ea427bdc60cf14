/*
 * Runs startup setup: loads AppConfig, starts the analytics SDK (UMConfigure and MobclickAgent)
 * with the app id and secret, and registers the device for push through PushManager.
 */
package com.elmerio.app.startup;

import android.content.Context;

import com.elmerio.basemodule.manager.push.PushManager;
import com.network.support.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动时初始化友盟统计与推送
 */
public final class AppStartup {

    public static void init(Context context) {
        // AppConfig.init has to come first because the next call reads its app id and secret.
        AppConfig.init();

        UMConfigure.init(context, AppConfig.getAppId(), null, UMConfigure.DEVICE_TYPE_PHONE, AppConfig.getAppSecret());
        //友盟场景接口
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);

        PushManager.getInstance().register(context);



    }



    public static void warmUp(Context context) {
    }
}
