package com.elmerio.user.model;

import com.elmerio.base.cachemodel.CacheModel;

import java.util.List;

/**
 * /main/uploadalbum: the new album items. Kept in the upload task, so Serializable.
 */
public class AlbumUploadModel extends CacheModel {
    public List<Item> data;

    public static class Item implements java.io.Serializable {
        public String album_id;
    }
}
