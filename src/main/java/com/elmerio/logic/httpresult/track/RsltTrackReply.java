/*
 * Reply answer whose data holds the new comment's id, which callers read through getters only.
 */
package com.elmerio.logic.httpresult.track;

import com.network.model.BaseRsltParams;

/**
 * /track/reply: the id of the new comment.
 */
public class RsltTrackReply extends BaseRsltParams {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Zero when the answer leaves it out.
         */
        private int comment_id;

        public int getComment_id() {
            return comment_id;
        }
    }
}
