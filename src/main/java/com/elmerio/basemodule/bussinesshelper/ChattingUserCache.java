package com.elmerio.basemodule.bussinesshelper;

import android.text.TextUtils;

import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.user.model.NimChattingUserInfoModel;
import com.elmerio.user.request.NimChattingUserInfoRequest;

import java.util.HashMap;

/**
 * 聊天用户信息缓存
 */

public final class ChattingUserCache {
    private static HashMap<String, NimChattingUserInfoModel.ChattingUserInfoItemModel> cache;

    public static void loadUserInfo(String accid, boolean fetchFromNet,
                                    final ResponseCallback<NimChattingUserInfoModel.ChattingUserInfoItemModel> callback) {
        if (callback == null)
            return;
        if (accid == null) {
            callback.onError(null, new ApiError());
            return;
        }
        final String key = accid.toLowerCase();
        NimChattingUserInfoModel.ChattingUserInfoItemModel stubCached = getCached(key);
        if (stubCached != null) {
            callback.onError(stubCached, null);
            if (!fetchFromNet)
                return;
        }

        final NimChattingUserInfoRequest request1 = new NimChattingUserInfoRequest();
        request1.enableCache = true;
        request1.netease_accid = key;
        request1.exe(new ResponseCallback<NimChattingUserInfoModel>() {
            @Override
            public void onError(NimChattingUserInfoModel result, ApiError error) {
                NimChattingUserInfoModel.ChattingUserInfoItemModel stubCached = getCached(key);
                if (error != null || result == null) {
                    if (stubCached != null)
                        return;
                    callback.onError(null, error != null ? error : new ApiError());
                } else {
                    if (stubCached != null && result.isCache)
                        return;
                    // 正常返回
                    if (result.list != null && result.list.size() > 0) {
                        NimChattingUserInfoModel.ChattingUserInfoItemModel stub = result.list.get(0);
                        // 相同不刷新
                        boolean oldSame = stubCached != null
                                && stubCached.avatar != null
                                && (stub.avatar != null && stubCached.avatar.equals(stub.avatar))
                                && stubCached.user_name != null
                                && (stub.user_name != null && stubCached.user_name.equals(stub.user_name))
                                && stubCached.is_block == stub.is_block
                                && TextUtils.equals(stubCached.video_url, stub.video_url);
                        if (oldSame)
                            return;
                        if (stub.netease_accid != null)
                            putCached(stub.netease_accid.toLowerCase(), stub);
                        callback.onError(stub, null);
                    } else {
                        if (stubCached != null)
                            return;
                        else {
                            callback.onError(null, new ApiError());
                        }
                    }
                }
            }
        });
    }

    private static synchronized NimChattingUserInfoModel.ChattingUserInfoItemModel getCached(String accid) {
        if (cache == null)
            return null;
        return cache.get(accid);
    }

    private static synchronized void putCached(String accid, NimChattingUserInfoModel.ChattingUserInfoItemModel model) {
        if (cache == null)
            cache = new HashMap<>();
        cache.put(accid, model);
    }
}
