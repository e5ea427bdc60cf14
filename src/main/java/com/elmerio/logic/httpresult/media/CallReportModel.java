/*
 * Holds the data of a call report response as plain int fields, with a readable text form for
 * printing.
 */
package com.elmerio.logic.httpresult.media;

import com.network.model.BaseRsltParams;

public class CallReportModel extends BaseRsltParams {
    public Data data;

    public static class Data {
        public int report_id;
        public int call_id;
        public int call_ability;
        public int is_end_call;
        public int call_fee;
        public int left_time;

        @Override
        public String toString() {
            // Lists every field in declaration order, so a field added to Data appears in this
            // text only if it is also added here by hand.
            return "Data{" +
                    "report_id=" + report_id +
                    ", call_id=" + call_id +
                    ", call_ability=" + call_ability +
                    ", is_end_call=" + is_end_call +
                    ", call_fee=" + call_fee +
                    ", left_time=" + left_time +
                    '}';
        }
    }
}
