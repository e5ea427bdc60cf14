// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): file name helpers.
package com.netease.nim.uikit.common.util.file;

public class FileUtil {
    /** "a/b.mp4" gives "mp4"; a name without a dot gives "". */
    public static String getExtensionName(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 || dot < filename.lastIndexOf('/') ? "" : filename.substring(dot + 1);
    }
}
