package com.elmerio.logic.httpresult.track;

import com.network.model.BaseRsltParams;

/**
 * /track/reward: the sender's coins left after the gift.
 */
public class RsltTrackReward extends BaseRsltParams {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int left_coins;

        public int getLeft_coins() {
            return left_coins;
        }
    }
}
