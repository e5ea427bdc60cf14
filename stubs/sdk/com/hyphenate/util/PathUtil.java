// Stand-in for the Hyphenate SDK's PathUtil (not served): the folder where chat images are kept,
// here under the process's temporary folder (the app's cache folder on a device).
package com.hyphenate.util;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "hyphenate/image");
        dir.mkdirs();
        return dir;
    }
}
