package com.elmerio;

import com.elmerio.basemodule.manager.push.PushManager;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.session.MimiWallet;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric builds a new Application for each test in one process: this clears the
 * process-wide singletons that would outlive the previous one.
 */
public class TestMMApplication extends MMApplication {

    @Override
    public void onCreate() {
        clear(EventBus.class, "defaultInstance");
        clear(AppPrefs.class, "instance");
        clear(PushManager.class, "instance");
        MimiWallet.getInstance().initWallet();
        super.onCreate();
    }

    private static void clear(Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
