/*
 * Wraps a page of interactive messages for the refresh list. isLast reads the server's is_last
 * flag, getList returns the page's items, and each item formats its own time for display. A
 * separate nested model carries the unread count.
 */
package com.elmerio.user.model;

import com.cydalin.mmbaselib.c.TimeUtils;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;

import java.io.Serializable;
import java.util.List;

/**
 * /message/mylist: a page of the messages others left on my tracks, album and profile.
 */
public class InteractiveMessageModel extends IRefreshModel {
    public int is_last;
    public List<InteractiveMessageItemModel> list;

    @Override
    public boolean isLast() {
        // Only 1 marks the last page; 0, a missing value or any other number means more pages
        // follow.
        return is_last == 1;
    }

    @Override
    public List<InteractiveMessageItemModel> getList() {
        return list;
    }

    public static class InteractiveMessageItemModel implements Serializable {
        public String msg_id;
        public int is_read;
        public int from_type;
        public int track_id;
        public int user_id;
        public String user_name;
        public String title;
        public String avatar;
        public String image_url;
        /**
         * Seconds since the epoch.
         */
        public long time;

        public String getShowTime() {
            // Seconds become milliseconds before formatting, so 60 becomes 60000; time is a long,
            // so the product stays in long arithmetic.
            return TimeUtils.formatRelativeTime(time * 1000);
        }
    }

    /**
     * /message/unreadstat: the number of unread messages.
     */
    public static class UnreadCountModel extends BNBaseModel {
        /**
         * A missing value leaves it at 0.
         */
        public int unread_count;
    }
}
