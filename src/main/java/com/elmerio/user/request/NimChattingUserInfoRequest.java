/*
 * Fetches chat profile data for one NetEase account id from /user/neteaseinfo, caching each reply
 * under that id.
 */
package com.elmerio.user.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.user.model.NimChattingUserInfoModel;

public class NimChattingUserInfoRequest extends BaseRequest<NimChattingUserInfoModel> {

    public String netease_accid; // 网易ID

    @Override
    protected Class<NimChattingUserInfoModel> getClassForModel() {
        return NimChattingUserInfoModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/user/neteaseinfo";
    }

    /**
     * Reads the public field at call time, so it must be assigned first; if it is never assigned,
     * this returns null.
     */
    @Override
    protected String fileKeyForCache() {
        return netease_accid;
    }
}
