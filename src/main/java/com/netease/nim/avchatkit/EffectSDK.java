/*
 * Filters each video frame in place with a VideoEffect instance, using the beauty, contrast and
 * brightness values from Config. The instance is created on the first frame. Settings are
 * re-applied on every frame, so a Config change shows on the next one. release() tears the
 * instance down on the thread that created it.
 */
package com.netease.nim.avchatkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;

public class EffectSDK {
    private static VideoEffect mVideoEffect;

    private static Handler handler;

    private static void config(Context context) {
        Config config = Config.instance(context);
        mVideoEffect.setBeautyLevel(config.getBeautyLevel());
        mVideoEffect.setContrast(config.getContrastLevel());
        mVideoEffect.setBrightness(config.getBrightness());
    }

    public static void effect(Context context, AVChatVideoFrame videoFrame) {
        if (mVideoEffect == null) {
            init(context);
            config(context);
            if (Looper.myLooper() != null) {
                // A handler exists only if the first frame arrives on a thread with a Looper;
                // without it, release() does nothing.
                handler = new Handler();
            }
        }

        config(context);

        // Format 1 is read as YUV420 and any other value as NV21.
        VideoEffect.DataFormat format = videoFrame.format == 1 ? VideoEffect.DataFormat.YUV420 : VideoEffect.DataFormat.NV21;
        byte[] rgbaData = mVideoEffect.filterBufferToRGBA(format, videoFrame.data, videoFrame.width, videoFrame.height);

        VideoEffect.YUVData[] outputDatas = mVideoEffect.TOYUV420(rgbaData, VideoEffect.DataFormat.RGBA,
                videoFrame.width, videoFrame.height, videoFrame.rotation, 90, videoFrame.width, videoFrame.height, false, true);

        // The first output plane overwrites the frame's own buffer, which must be at least as
        // long. The metadata is then updated to describe the converted frame, with rotation
        // cleared and format 1.
        System.arraycopy(outputDatas[0].data, 0, videoFrame.data, 0, outputDatas[0].data.length);
        videoFrame.width = outputDatas[0].width;
        videoFrame.height = outputDatas[0].height;
        videoFrame.dataLen = outputDatas[0].data.length;
        videoFrame.rotation = 0;
        videoFrame.dualInput = false;
        videoFrame.format = 1;
    }

    private static void init(Context context) {
        if (mVideoEffect == null) {
            mVideoEffect = VideoEffectFactory.getVCloudEffect();
            mVideoEffect.init(context.getApplicationContext(), true, false);
        }
    }

    public static void release() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mVideoEffect.unInit();
                    mVideoEffect = null;
                    handler = null;
                }
            });
        }
    }
}
