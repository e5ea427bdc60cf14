/*
 * Opens the app's own installed APK as a zip archive and returns one META-INF entry as trimmed
 * UTF-8 text.
 */
package com.elmerio.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkMetaReader {
    /**
     * The text of META-INF/entryName in the installed APK, or "" when there is none.
     */
    public static String readApkMetaInfo(Context context, String entryName) {
        // sourceDir is the path of the installed base APK; try-with-resources closes the zip on
        // every exit, the early empty return included.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = apk.getEntry("META-INF/" + entryName);
            if (entry == null) {
                return "";
            }
            try (InputStream in = apk.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8").trim();
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable archive, gives the same empty string as a missing
            // entry, so callers cannot tell the two apart.
            return "";
        }
    }
}
