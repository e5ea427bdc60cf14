/*
 * Wraps two requests. fetchConfig sends an uncached report request straight to the caller's
 * callback. fetchUserInfo loads the current profile with caching on and copies the name, avatar
 * and sex fields into the default UserConfigModel on every success, cached or fresh. It pushes the
 * nickname to the push service only for results not flagged isCache.
 */
package com.elmerio.basemodule.bussinesshelper;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.elmerio.app.config.UserConfigModel;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.net.report.MessageReportRequest;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.user.request.UserInfoRequest;

/**
 * 用户信息
 */

public final class UserHelper {

    public static void fetchConfig(ResponseCallback<BNBaseModel> callback) {
        MessageReportRequest config = new MessageReportRequest();
        config.enableCache = false;
        config.exe(callback);
    }

    /**
     * 获取用户信息
     *
     * @param flush    为true时忽略缓存有效期
     * @param callback 回调
     */
    public static void fetchUserInfo(boolean flush, ResponseCallback<UserInfoModel> callback) {

        UserInfoRequest request = UserInfoRequest
                .newInstance(UserInfoRequest.class);
        request.enableCache = true;
        if (flush) {
            // At zero, BaseRequest delivers any cached copy and still goes to the network;
            // otherwise the request's own cacheDuration decides.
            request.cacheDuration = 0;
        }
        request.exe(new ResponseCallback<UserInfoModel>() {
            @Override
            public void onError(UserInfoModel model, ApiError error) {
                if (error == null) {
                    UserConfigModel.defaultModel().setNickName(model.true_name);
                    UserConfigModel.defaultModel().setAvatar(model.avatar);
                    UserConfigModel.defaultModel().setSex(model.sex);
                    UserConfigModel.defaultModel().setViewSex(model.view_sex);
                    // 不是缓存且昵称不为空
                    if (!model.isCache) {
                        if (!TextUtils.isEmpty(model.true_name)) {
                            // 环信推送昵称
                            EMClient.getInstance().pushManager().updatePushNickname(model.true_name);
                        }
                    }
                }
                // The caller is told before super shows any error toast, so both see the same
                // model and error.
                if (callback != null) {
                    callback.onError(model, error);
                }
                super.onError(model, error);
            }
        });
    }

}
