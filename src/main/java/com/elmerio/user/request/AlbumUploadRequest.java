/*
 * Uploads one image file to /main/uploadalbum and parses the reply as AlbumUploadModel.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.user.model.AlbumUploadModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AlbumUploadRequest extends BaseRequest<AlbumUploadModel> {

    private File image;

    public AlbumUploadRequest(File image) {
        this.image = image;
    }

    @Override
    protected Class<AlbumUploadModel> getClassForModel() {
        return AlbumUploadModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/main/uploadalbum";
    }

    /**
     * 参数名适配
     *
     * @return 参数重命名
     */
    @Override
    protected Map<String, String> paramKeyMapper() {
        // Maps the key image, which matches the file field's name, to images[0], the first slot of
        // an indexed array name; a new map is built on each call.
        Map<String, String> map = new HashMap<>();
        map.put("image", "images[0]");
        return map;
    }

}
