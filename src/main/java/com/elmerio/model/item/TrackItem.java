/*
 * Track record extending CacheModel that holds content, location, counters, author fields and
 * images. Its private video is reached only through getVideoAsTrackVideoItem and setVideo.
 */
package com.elmerio.model.item;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.basemodule.manager.upload.TaskModel;

import java.util.ArrayList;

public class TrackItem extends CacheModel {

    public int track_id;
    public String content;
    public String location;
    public String poi;
    public String coordinate;
    public long time;
    public int view_count;

    public int reward_num;
    public int comment_num;
    public int like_num;

    public int user_id;
    public String user_name;
    public String age;
    public int sex;
    public int is_like;
    public String avatar;
    public String distance;

    /**
     * Each ImageItem builds its own thumbnail URL on request; the list stays null until assigned.
     */
    public ArrayList<ImageItem> images;

    private TrackVideoItem video;

    //只作为上传后的本地数据

    public TaskModel taskModel=null;

    public TrackVideoItem getVideoAsTrackVideoItem() {
        return video;
    }

    public void setVideo(TrackVideoItem trackVideoItem) {
        video = trackVideoItem;
    }
}
