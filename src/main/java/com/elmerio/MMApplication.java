package com.elmerio;

import android.app.Application;
import android.content.Context;

import com.elmerio.app.startup.AppStartup;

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
    }
}
