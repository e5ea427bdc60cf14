/*
 * Cacheable answer model holding a list of items, each giving one user's name, avatar, video url,
 * user id, NIM account id and an int block flag.
 */
package com.elmerio.user.model;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.base.networking.BNBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /user/neteaseinfo: the users behind NIM accounts.
 */
public class NimChattingUserInfoModel extends CacheModel {
    public List<ChattingUserInfoItemModel> list;

    /**
     * Serializable, so a single item can be put into a Bundle or Intent by itself.
     */
    public static class ChattingUserInfoItemModel extends BNBaseModel implements Serializable {
        public String user_name;
        public String avatar;
        public String video_url;
        public String user_id;
        public String netease_accid;
        public int is_block;
    }
}
