package com.elmerio.user.model;

import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;

import java.io.Serializable;
import java.util.List;

/**
 * /main/albumlist: one user's whole album (a single page).
 */
public class AlbumListModel extends IRefreshModel {
    public List<AlbumModel> list;

    @Override
    public boolean isLast() {
        return true;
    }

    @Override
    public List<AlbumModel> getList() {
        return list;
    }

    public static class AlbumModel implements Serializable {
        public String album_id;
        public String url;
        public String cover_url;
        /**
         * 1 image, 2 video.
         */
        public int type;
        public int is_cover;
        /**
         * Local state: picked in the select mode.
         */
        public transient boolean isSelected;
        /**
         * Local state: the upload of a picked photo, not from the server.
         */
        public transient TaskModel taskModel;
    }
}
