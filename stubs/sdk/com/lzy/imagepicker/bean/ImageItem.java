// Stand-in for the lzy ImagePicker's picked item (the project's changed copy, not served): a
// picked image, or a video with its cover image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    public boolean isVideo;
    public String videoPath;
}
