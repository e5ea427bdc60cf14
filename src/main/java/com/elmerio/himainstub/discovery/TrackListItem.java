/*
 * Holds one page of the track list response: the items, a refer_id passed back when asking for the
 * next page, and an is_last flag for the refresh presenter.
 */
package com.elmerio.himainstub.discovery;

import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.model.item.TrackItem;

import java.util.ArrayList;
import java.util.List;

public class TrackListItem extends IRefreshModel {

    public int refer_id;

    public ArrayList<TrackItem> list;

    public String cover_url;
    public String avatar;

    public int total_count;

    public int is_last;

    public int server_time;

    @Override
    protected List<?> getList() {
        return list;
    }

    @Override
    protected boolean isLast() {
        // Only the value 1 marks the last page; any other value means more pages may follow.
        return 1 == is_last;
    }
}
