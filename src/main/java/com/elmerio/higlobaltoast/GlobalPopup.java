/*
 * Sends gift and recharge notices as local broadcasts with the action "global_msg_popup" and shows
 * them in each registered FragmentActivity that is currently resumed. The send methods put a
 * "type" extra that names the payload's own extra key, plus the Serializable payload. A lifecycle
 * observer attached by register creates and registers a PopupReceiver on each resume and
 * unregisters it on pause, so a paused activity gets no popups. The receiver reads the type, casts
 * the payload and hands it to a GlobalToast it creates lazily for its activity.
 */
package com.elmerio.higlobaltoast;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

public class GlobalPopup {

    /**
     * The "type" value doubles as the extra key that PopupReceiver reads back, so both strings
     * must match its case labels; with no receiver registered the broadcast goes nowhere.
     */
    public static void sendRecharge(Context context, GlobalToast.RechargeData rechargeData) {
        Intent intent = new Intent("global_msg_popup");
        intent.putExtra("type", "rechargeData");
        intent.putExtra("rechargeData", rechargeData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendGift(Context context, GlobalToast.SendGiftData sendGiftData) {
        Intent intent = new Intent("global_msg_popup");
        intent.putExtra("type", "sendGiftData");
        intent.putExtra("sendGiftData", sendGiftData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Registers every FragmentActivity of the app as it is created.
     */
    public static void registerAll(Application application) {
        // Covers only activities created after this call; an activity already alive must be passed
        // to register directly.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Other activities get no popups, since register needs the support-library
                // lifecycle.
                if (activity instanceof FragmentActivity) register((FragmentActivity) activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void register(FragmentActivity activity) {
        activity.getLifecycle().addObserver(new GenericLifecycleObserver() {
            // Lets a repeated event be ignored, so one resume never registers a second receiver.
            Lifecycle.Event lastEvent;
            public PopupReceiver receiver;
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (lastEvent == event) return;
                lastEvent = event;
                switch (event) {
                    case ON_RESUME:
                        // A fresh receiver per resume also means a fresh GlobalToast, since the
                        // toast is owned by the receiver.
                        receiver = new PopupReceiver(activity);
                        IntentFilter intentFilter = new IntentFilter("global_msg_popup");
                        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, intentFilter);
                        break;
                    case ON_PAUSE:
                        // A pause before any resume has nothing to unregister; the old receiver is
                        // kept but replaced on the next resume.
                        if (receiver != null) {
                            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
                        }
                        break;
                }
            }
        });


    }

    /**
     * Turns a broadcast into a popup on the activity it was built for, whatever context onReceive
     * is given.
     */
    private static class PopupReceiver extends BroadcastReceiver {
        private final FragmentActivity activity;

        private GlobalToast toast;
        public PopupReceiver(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Appending "" turns a missing extra into "null", so the string switch never sees
            // null; unmatched types are ignored.
            String type = intent.getStringExtra("type") + "";
            switch (type) {
                case "sendGiftData":
                    GlobalToast.SendGiftData sendGiftData = (GlobalToast.SendGiftData) intent.getSerializableExtra("sendGiftData");
                    // Created on the first message and reused, so its busy flag spans messages
                    // received while this receiver lives.
                    if (toast == null) toast = new GlobalToast(activity);
                    toast.showGift(sendGiftData);
                    break;
                case "rechargeData":
                    GlobalToast.RechargeData rechargeData = (GlobalToast.RechargeData) intent.getSerializableExtra("rechargeData");
                    if (toast == null) toast = new GlobalToast(activity);
                    toast.showRecharge(rechargeData);
                    break;
            }
        }

    }
}
