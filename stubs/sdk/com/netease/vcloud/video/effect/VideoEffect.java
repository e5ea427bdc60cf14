// Stand-in for NetEase vcloud's video effect (not served): keeps the beauty, contrast and
// brightness it is given and leaves frames as they are (the "conversions" copy the bytes).
package com.netease.vcloud.video.effect;

import android.content.Context;

public class VideoEffect {
    public enum DataFormat { YUV420, NV21, RGBA }

    public static class YUVData {
        public byte[] data;
        public int width;
        public int height;
    }

    private int beautyLevel;
    private float contrast;
    private float brightness;

    public void init(Context context, boolean useFilter, boolean useBeauty) {
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public byte[] filterBufferToRGBA(DataFormat format, byte[] data, int width, int height) {
        return data.clone();
    }

    public YUVData[] TOYUV420(byte[] data, DataFormat format, int width, int height, int rotation, int angle,
                              int outWidth, int outHeight, boolean mirror, boolean fit) {
        YUVData out = new YUVData();
        out.data = data;
        out.width = outWidth;
        out.height = outHeight;
        return new YUVData[]{out};
    }

    public void unInit() {
    }
}
