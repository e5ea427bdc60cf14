// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): file helpers.
package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentStore {
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Copies src to dst (making its folder); the bytes copied, or -1 on failure. */
    public static long copy(String src, String dst) {
        File to = new File(dst);
        to.getParentFile().mkdirs();
        long n = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; n += r) {
                out.write(buf, 0, r);
            }
            return n;
        } catch (Exception e) {
            return -1;
        }
    }
}
