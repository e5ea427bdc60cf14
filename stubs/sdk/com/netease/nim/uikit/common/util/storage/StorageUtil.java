// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): where the kit keeps files, under the
// cache folder NimUIKit was given.
package com.netease.nim.uikit.common.util.storage;

import com.netease.nim.uikit.api.NimUIKit;

public class StorageUtil {
    /** Despite its name, true for a video file the kit takes: .mp4 or .3gp. */
    public static boolean isInvalidVideoFile(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".mp4") || p.endsWith(".3gp");
    }

    public static String getWritePath(String fileName, StorageType type) {
        return NimUIKit.getOptions().appCacheDir + "/" + type.folder + "/" + fileName;
    }
}
