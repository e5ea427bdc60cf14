/*
 * Declares ImageCensorModel, a network response model holding a probability, a boolean verdict and
 * a detail string.
 */
package com.elmerio.basemodule.manager.baiduai;

import com.elmerio.base.networking.BNBaseModel;

public class BaiduAiManager {
    private static BaiduAiManager instance;

    public static class ImageCensorModel extends BNBaseModel {
        public double pornographicProbability;
        public boolean pornographic;
        public String conclusionDetail;
    }
}
