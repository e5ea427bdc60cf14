/*
 * Serializable image record with a cached thumbnail URL for a given size.
 */
package com.elmerio.model.item;

import com.elmerio.utils.DisplayUtils;
import com.elmerio.utils.Logger;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String url;
    public int width;
    public int height;

    public int unlock;
    public int is_private;

    public String thumbUrl;
    /**
     * 跟进传进来的宽和高，动态获取这个宽和高的缩略图.
     * @param width
     * @param height
     * @return
     */
    public String getThumbUrl(int width,int height) {
        // Keeps thumbUrl only while it starts with url/WxH/ for this size. For example, url a at
        // 200x100 becomes a/200x100/ plus DisplayUtils' token, and a call with another size
        // overwrites the cache.
        if (thumbUrl==null || !thumbUrl.startsWith(url + "/" + width + "x" + height + "/")) {
            thumbUrl = url + "/" + width + "x" + height + "/" + DisplayUtils.buildThumbToken(width, height);
        }
        Logger.info("build url="+thumbUrl);
        return thumbUrl;
    }
}
