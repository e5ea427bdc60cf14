/*
 * Builds the request for one page of the /track/list endpoint and reports TrackListItem as the
 * model the response is parsed into. The constructor sets the list type and defaults the track
 * type to images, which trackTypeVideo can then override. configPaging fills in the page index and
 * refer_id. type, track_type and get_user_id are part of the cache key, so requests that differ in
 * these are cached apart.
 */
package com.elmerio.himainstub.discovery;

import android.content.Context;

import com.elmerio.base.networking.BaseRequest;

import java.util.Collections;
import java.util.Map;

public class TrackListRequest extends BaseRequest<TrackListItem>
{
    public TrackListRequest(Context context, int trackType) {
        // Stores the type code as a string, for example 2 becomes "2".
        type = "" + trackType;
        trackTypeImaeg();
    }

    // asHostMainPager 决定了取缓存的规则
    public void asHostMainPager(String get_user_id)
    {
        this.get_user_id = get_user_id;
    }

    //视频动态
    public TrackListRequest trackTypeVideo()
    {
        track_type = "2";
        return this;
    }
    //图片
    public TrackListRequest trackTypeImaeg()
    {
        track_type = "1";
        return this;
    }

    public TrackListRequest configPaging(int pageIndex, int referId)
    {
        this.pageIndex = "" + pageIndex;
        // For page 0, refer_id is not set and stays null; every other page stores the given id,
        // including 0 on page 1.
        if(pageIndex != 0)
        {
            this.refer_id = "" + referId;
        }
        return this;
    }

    public void setPsize(String psize) {
        this.psize = psize;
    }

    private String type;
    private String get_user_id;
    private String track_type;
    private String refer_id; // 参考id
    private String pageIndex;
    /**
     * Page size, sent as a string, defaulting to 12 items per page.
     */
    private String psize = "12";

    @Override
    protected Class<TrackListItem> getClassForModel() {
        return TrackListItem.class;
    }

    /**
     * The server reads the page number under "p", as net.track.TrackListRequest sends it.
     */
    @Override
    protected Map<String, String> paramKeyMapper() {
        return Collections.singletonMap("pageIndex", "p");
    }

    @Override
    protected String getRelativeUrl() {
        return "/track/list";
    }

    @Override
    protected String fileKeyForCache() {
        // Builds the key by string concatenation, so an unset get_user_id appears as the text
        // "null", as in "…type:2tracktype:2null".
        return super.fileKeyForCache() + "type:" + type + "tracktype:" + track_type + get_user_id;
    }
}
