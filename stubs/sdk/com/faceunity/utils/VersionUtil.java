// Stand-in for the FaceUnity SDK's helpers (not served).
package com.faceunity.utils;

import android.os.Build;

public class VersionUtil {
    public static boolean isCompatible(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
