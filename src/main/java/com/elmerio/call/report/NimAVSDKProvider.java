/*
 * Lazily builds one NimAVSDK on the application context and hands it out, also typed as
 * CallController.
 */
package com.elmerio.call.report;

import com.cydalin.mmbaselib.b.a.CallController;
import com.elmerio.MMApplication;
import com.netease.nim.avchatkit.NimAVSDK;

public class NimAVSDKProvider {
    private static volatile NimAVSDK instance;

    public static NimAVSDK getAVSDK() {
        // Double-checked locking: the volatile field lets threads see a fully built instance, and
        // the lock ensures only one is created.
        if (instance == null) {
            synchronized (NimAVSDKProvider.class) {
                if (instance == null) {
                    instance = new NimAVSDK(MMApplication.getInstance());
                }
            }
        }

        return instance;
    }

    public static CallController getAVSDKBase() {
        return getAVSDK();
    }

}
