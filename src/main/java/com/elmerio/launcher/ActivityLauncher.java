/*
 * Launches activities for a result with a callback instead of onActivityResult in the caller. Each
 * FragmentActivity gets one headless LauncherFragment under the tag "ActivityLauncher". create
 * reuses it if present, otherwise adds it and runs the transaction at once so startForResult works
 * right away. The fragment picks the request code and routes the result back to the callback.
 */
package com.elmerio.launcher;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class ActivityLauncher {

    private LauncherFragment fragment;
    private Context context;

    private ActivityLauncher(FragmentActivity activity) {
        context = activity;
        fragment = attachFragment(activity);
    }

    public static ActivityLauncher create(FragmentActivity activity) {
        return new ActivityLauncher(activity);
    }

    /**
     * Reuse by tag means repeated create calls on one activity share a single fragment and its
     * pending callbacks.
     */
    private LauncherFragment attachFragment(FragmentActivity activity) {
        LauncherFragment f = findFragment(activity);
        if (null == f) {
            f = LauncherFragment.newInstance();
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.beginTransaction().add(f, "ActivityLauncher").commitAllowingStateLoss();
            // Runs the add now, not later, so the fragment is attached before launch starts an
            // activity from it.
            fm.executePendingTransactions();
        }
        return f;
    }

    private LauncherFragment findFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return (LauncherFragment) fm.findFragmentByTag("ActivityLauncher");
    }

    public void startForResult(Intent intent, ResultCallback r) {
        if (null == fragment) throw new RuntimeException("please do init first!");
        fragment.launch(intent, r);
    }

    /**
     * Shortcut that builds an explicit Intent from the stored context.
     */
    public void startForResult(Class<?> cls, ResultCallback r) {
        startForResult(new Intent(context, cls), r);
    }

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }
}
