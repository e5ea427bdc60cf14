// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): the client.
// It keeps the options, this device's log-in state and its observers, and hands out the services.
// serverSetStatus lets a test or the start class play the NIM server (e.g. a log-in elsewhere).
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static final List<Observer<StatusCode>> STATUS_OBSERVERS = new ArrayList<>();
    private static StatusCode status = StatusCode.UNLOGIN;
    private static SDKOptions options;
    private static boolean notificationOn;
    private static StatusBarNotificationConfig statusBarConfig;

    /** A fresh start: no log-in, no observers; with loginInfo the SDK logs in by itself. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        options = sdkOptions;
        statusBarConfig = sdkOptions.statusBarNotificationConfig;
        STATUS_OBSERVERS.clear();
        status = StatusCode.UNLOGIN;
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> cls) {
        Object s = SERVICES.get(cls);
        if (s == null) {
            try {
                s = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(cls.getName(), e);
            }
            SERVICES.put(cls, s);
        }
        return (T) s;
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** Sets the state and tells the observers, on the main thread. */
    public static void setStatus(final StatusCode code) {
        status = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> o : new ArrayList<>(STATUS_OBSERVERS)) {
                    o.onEvent(code);
                }
            }
        });
    }

    /** For AuthServiceObserver. */
    public static void observeStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            STATUS_OBSERVERS.add(observer);
        } else {
            STATUS_OBSERVERS.remove(observer);
        }
    }

    /** The NIM server's word on this device's log-in, e.g. KICK_BY_OTHER_CLIENT. */
    public static void serverSetStatus(StatusCode code) {
        setStatus(code);
    }
}
