/*
 * Carries the data returned when a call is requested: a call id, a price and description,
 * remaining time, flag fields, and a check for whether the call may start.
 */
package com.elmerio.logic.httpresult.media;

import com.network.model.BaseRsltParams;

public class CallForModel extends BaseRsltParams {
    public static class Data {
        public String call_id;
//        1：能发起通话
        public int call_ability;
        public String price;
        public String call_desc;
        public int left_time;
        public int is_vip;
        public int is_exp;

        /**
         * Only the value 1 counts as ready; the default 0 and any other value return false.
         */
        public boolean callReady() {
            return call_ability == 1;
        }
    }
    public Data data;
}
