/*
 * Process-wide static state for the NIM setup: the application context, the status bar
 * notification config and the current account.
 */
package com.elmerio.im.config;

import android.content.Context;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Application配置类
 */
 public class NimSession {
    // context
    private static Context appContext;

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    private static StatusBarNotificationConfig notificationConfig;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold an activity; AVChatKit still receives the context as it was passed.
        appContext = context.getApplicationContext();
        AVChatKit.setContext(context);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        NimSession.notificationConfig = notificationConfig;
    }

    public static void setAccount(String account) {
        // Sets the account in NimSession, UIKit and AVChatKit together so all three agree.
        NimSession.account = account;
        NimUIKit.setAccount(account);
        AVChatKit.setAccount(account);
    }

    public static String getAccount() {
        return account;
    }

    private static String account;

}
