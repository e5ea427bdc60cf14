// Stand-in for NetEase vcloud's video effect library (not served): makes the effect.
package com.netease.vcloud.video.effect;

public class VideoEffectFactory {
    public static VideoEffect getVCloudEffect() {
        return new VideoEffect();
    }
}
