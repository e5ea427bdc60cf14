/*
 * Maps screen roles to activity classes; the home screen depends on whether the saved login is a
 * host.
 */
package com.elmerio.navigation;

import com.elmerio.himainstub.activity.HiMainActivity;
import com.elmerio.himainstub.scanning.ScanningDialogActivity;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.activity.SplashActivity;

public class ActivityRoutes {


    private static boolean enabled = true;

    /**
     * Reads the stored login model on each call. A host goes to HiMainActivity, anyone else to
     * ScanningDialogActivity.
     */
    public static Class getHomeActivity() {

        boolean host = UserSessionHelper.loadLoginModel().isHost();

        if (host) {
            return HiMainActivity.class;
        } else {
            return ScanningDialogActivity.class;
        }

    }

    public static Class getHiMainActivity() {
        return HiMainActivity.class;
    }


    public static Class getSplashActivity() {
        return SplashActivity.class;
    }


}
