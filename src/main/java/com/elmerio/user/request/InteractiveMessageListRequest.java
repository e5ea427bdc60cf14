/*
 * Pages through the interactive message list at /message/mylist, and a nested request reads unread
 * counts from /message/unreadstat. Paging values are public fields that the caller assigns before
 * the request is sent.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.user.model.InteractiveMessageModel;

public class InteractiveMessageListRequest extends BaseRequest<InteractiveMessageModel> {

    @Override
    protected Class<InteractiveMessageModel> getClassForModel() {
        return InteractiveMessageModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/message/mylist";
    }

    /**
     * Page number and page size, both 0 when left unset.
     */
    public int p;
    public int psize;

    /**
     * Null unless the caller assigns it.
     */
    public String max_msg_id;

    /**
     * Has no fields of its own and returns the UnreadCountModel nested in the list model.
     */
    public static class UnreadCountRequest extends BaseRequest<InteractiveMessageModel.UnreadCountModel> {

        @Override
        protected Class<InteractiveMessageModel.UnreadCountModel> getClassForModel() {
            return InteractiveMessageModel.UnreadCountModel.class;
        }

        @Override
        protected String getRelativeUrl() {
            return "/message/unreadstat";
        }

    }
}
