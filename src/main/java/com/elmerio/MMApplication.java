package com.elmerio;

import android.app.Application;
import android.content.Context;

import com.elmerio.app.startup.AppStartup;
import com.elmerio.basemodule.manager.login.LoginManager;

public class MMApplication extends Application {
    private static MMApplication instance;

    public static MMApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppStartup.init(this);
        LoginManager.getInstance().init();
        // [chat] IM start-up
        // [calls] NIM start-up
    }
}
