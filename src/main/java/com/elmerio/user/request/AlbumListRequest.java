/*
 * Declares three requests against the album endpoints under /main: listing a user's albums,
 * setting album covers and deleting albums. Each class extends BaseRequest and overrides its hooks
 * to give the response model class and the relative path. Only the list request also overrides the
 * cache key hook.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.user.model.AlbumListModel;

import java.util.List;

public class AlbumListRequest extends BaseRequest<AlbumListModel> {

    @Override
    protected Class<AlbumListModel> getClassForModel() {
        return AlbumListModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/main/albumlist";
    }

    /**
     * Id of the user whose albums are listed, also returned as the cache key, so each user's list
     * is kept under its own key.
     */
    private String get_user_id;

    public AlbumListRequest(String get_user_id) {
        this.get_user_id = get_user_id;
    }

    /**
     * Returns the constructor's id unchanged, so an id of "42" gives the cache key "42".
     */
    @Override
    protected String fileKeyForCache() {
        return this.get_user_id;
    }

    /**
     * 设置相册封面
     */
    public static class SetAlbumCoverRequest extends BaseRequest<BNBaseModel> {

        /**
         * Ids of the albums the request acts on, held as the list the caller passed in.
         */
        private List<String> album_ids;

        public SetAlbumCoverRequest(List<String> album_ids) {
            this.album_ids = album_ids;
        }

        @Override
        protected Class<BNBaseModel> getClassForModel() {
            return BNBaseModel.class;
        }

        @Override
        protected String getRelativeUrl() {
            return "/main/settingcover";
        }
    }

    /**
     * 删除相册
     */
    public static class DeleteAlbumRequest extends BaseRequest<BNBaseModel> {

        /**
         * Ids of the albums to delete, held as the list the caller passed in.
         */
        private List<String> album_ids;

        public DeleteAlbumRequest(List<String> album_ids) {
            this.album_ids = album_ids;
        }

        @Override
        protected Class<BNBaseModel> getClassForModel() {
            return BNBaseModel.class;
        }

        @Override
        protected String getRelativeUrl() {
            return "/main/deletealbum";
        }
    }
}
