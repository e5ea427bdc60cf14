/*
 * Takes a screenshot of an AMap view and crops it to its central 90 percent in each direction. It
 * writes the crop as a PNG into the image directory and reports the file path or a failure through
 * ScreenshotCallback. The result arrives asynchronously in the map's screenshot listener.
 */
package com.elmerio.logic.location;

import android.graphics.Bitmap;

import com.amap.api.maps2d.AMap;
import com.elmerio.utils.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MapScreenshotHelper {
    /**
     * 捕获地图截屏
     *
     * @param aMap 地图图层
     */
    public static void capture(AMap aMap, final ScreenshotCallback callback) {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                //创建文件名路径
                final String fName = DisplayUtils.getImageDir() + "/amp_" + System.currentTimeMillis() + ".png";

                // A null bitmap reports failure and returns.
                if (bitmap == null) {
                    callback.onFailure();
                    return;
                }
                //保存
                try {
                    // Errors while writing report failure; otherwise the file check below decides
                    // which callback runs.
                    FileOutputStream fileOutputStream = new FileOutputStream(fName);
                    //保存前裁剪
                    boolean written = cropCenter(bitmap).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    try {
                        fileOutputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Checked only after flushing and closing, so the stream is closed even when
                    // compress reported failure.
                    if (!written) {
                        throw new IOException("PNG not written");
                    }
                } catch (Exception e) {
                    callback.onFailure();
                    return;
                }

                //检查文件是否已经在本地
                try {
                    File checkFile = new File(fName);

                    // A missing, non-regular or empty file counts as failure even when writing
                    // raised no error; an exception in this check fires no callback at all.
                    if (checkFile.exists() && checkFile.isFile() && checkFile.length() > 0) {
                        callback.onSuccess(fName);
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private static Bitmap cropCenter(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // Example: a 1000 x 600 bitmap gives 900 x 540, with the cast rounding down.
        int cutWidth = (int) (width * 0.9d);
        int cutHeight = (int) (height * 0.9d);

        // Offsets split the leftover evenly, e.g. (1000-900)/2 = 50 and (600-540)/2 = 30, which
        // centres the crop; a zero leftover gives offset 0.
        int x = width - cutWidth > 0 ? (width - cutWidth) / 2 : 0;
        int y = height - cutHeight > 0 ? (height - cutHeight) / 2 : 0;

        // A null matrix copies the region without scaling, and false turns off filtering.
        return Bitmap.createBitmap(source, x, y, cutWidth, cutHeight, null, false);
    }

    public interface ScreenshotCallback {
        void onSuccess(String file);

        void onFailure();
    }
}
