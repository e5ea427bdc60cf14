/*
 * Resolves chat user info by account id, first from a process-wide in-memory map keyed by the
 * lower-cased id, then through a cache-enabled user info request. A hit is delivered at once and,
 * unless fetchFromNet is set, ends the call. The request's results are filtered so that the caller
 * hears again only on a first answer or on changed data.
 */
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
    /**
     * Created lazily on the first put, and accessed only through the two synchronized static
     * helpers below, which lock on the class.
     */
    private static HashMap<String, NimChattingUserInfoModel.ChattingUserInfoItemModel> cache;

    public static void loadUserInfo(String accid, boolean fetchFromNet,
                                    final ResponseCallback<NimChattingUserInfoModel.ChattingUserInfoItemModel> callback) {
        // Without a callback, nothing is loaded or cached.
        if (callback == null)
            return;
        if (accid == null) {
            callback.onError(null, new ApiError());
            return;
        }
        // Lower-casing makes lookups case-insensitive; fetched entries are stored under their
        // lower-cased netease_accid as well.
        final String key = accid.toLowerCase();
        NimChattingUserInfoModel.ChattingUserInfoItemModel cached = getCached(key);
        if (cached != null) {
            callback.onError(cached, null);
            if (!fetchFromNet)
                return;
        }

        final NimChattingUserInfoRequest request = new NimChattingUserInfoRequest();
        request.enableCache = true;
        request.netease_accid = key;
        request.exe(new ResponseCallback<NimChattingUserInfoModel>() {
            @Override
            public void onError(NimChattingUserInfoModel result, ApiError error) {
                // Looked up again rather than reused, so an entry stored by another load in the
                // meantime counts.
                NimChattingUserInfoModel.ChattingUserInfoItemModel cached = getCached(key);
                // A failure stays silent if a cached entry already answered; otherwise the caller
                // gets the error, or a generic ApiError when only the result is missing.
                if (error != null || result == null) {
                    if (cached != null)
                        return;
                    callback.onError(null, error != null ? error : new ApiError());
                } else {
                    // Because the request has caching on, BaseRequest may first deliver a stored
                    // response; that one is skipped when the map already answered.
                    if (cached != null && result.isCache)
                        return;
                    // 正常返回
                    if (result.list != null && result.list.size() > 0) {
                        // Only the first list item is used. It counts as unchanged when avatar,
                        // user_name, is_block and video_url all match, and a null avatar or name
                        // on either side counts as changed.
                        NimChattingUserInfoModel.ChattingUserInfoItemModel fetched = result.list.get(0);
                        // 相同不刷新
                        boolean oldSame = cached != null
                                && cached.avatar != null
                                && (fetched.avatar != null && cached.avatar.equals(fetched.avatar))
                                && cached.user_name != null
                                && (fetched.user_name != null && cached.user_name.equals(fetched.user_name))
                                && cached.is_block == fetched.is_block
                                && TextUtils.equals(cached.video_url, fetched.video_url);
                        if (oldSame)
                            return;
                        // An entry without netease_accid still reaches the caller but is not
                        // stored.
                        if (fetched.netease_accid != null)
                            putCached(fetched.netease_accid.toLowerCase(), fetched);
                        callback.onError(fetched, null);
                    } else {
                        if (cached != null)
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
