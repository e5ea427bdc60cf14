/*
 * Serializable list of TrackItem entries plus header fields such as avatar, cover_url, total_count
 * and is_last.
 */
package com.elmerio.model.item;

import java.io.Serializable;
import java.util.ArrayList;

public class TrackListItem implements Serializable {
    public String avatar;
    public String cover_url;
    public int total_count;
    public int refer_id;
    public int server_time;
    public int is_last;
    public ArrayList<TrackItem> list;
}
