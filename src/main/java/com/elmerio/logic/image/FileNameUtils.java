package com.elmerio.logic.image;

import com.elmerio.utils.DisplayUtils;

/**
 * File names for cached images.
 */
public class FileNameUtils {
    /**
     * A file-name-safe key of the URL: its md5.
     */
    public static String fromUrl(String url) {
        return DisplayUtils.md5(url);
    }
}
