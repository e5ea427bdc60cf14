// Stand-in for the Hyphenate SDK's com.hyphenate.util.EasyUtils (the SDK is not served).
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {
    /** Whether the task in front holds a single activity. */
    public static boolean isSingleActivity(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).numActivities == 1;
    }
}
