/*
 * Extracts a mini-size frame from a video file and writes it as a full-quality JPEG into the given
 * directory. It returns that file with the bitmap's width and height. Any exception is printed and
 * turned into a null return.
 */
package com.cydalin.mmbaselib.thumb;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

public class VideoThumbnail {

    public static ThumbnailInfo createThumbnail(String videoPath, File dir) {
        try {
            // The file name is thvideo followed by the current time in milliseconds, with no
            // extension.
            File realThumbnail = new File(dir, "thvideo" + System.currentTimeMillis());
            FileOutputStream fos = new FileOutputStream(realThumbnail);
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Images.Thumbnails.MINI_KIND);
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            return new ThumbnailInfo(realThumbnail, thumbnail.getWidth(), thumbnail.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class ThumbnailInfo {
        public File file;
        public int width;
        public int height;

        /**
         * The private constructors mean only VideoThumbnail creates instances.
         */
        private ThumbnailInfo() {
            this(null, 0, 0);
        }

        private ThumbnailInfo(File file, int width, int height) {
            this.file = file;
            this.width = width;
            this.height = height;
        }
    }
}
