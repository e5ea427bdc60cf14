/*
 * Sends an invite push for a target id and type; failures get the default error toast, and success
 * adds a confirmation toast.
 */
package com.elmerio.basemodule.bussinesshelper;

import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.user.request.PushMessageRequest;
import com.elmerio.utils.ToastUtil;

/**
 * 邀请
 */

public class InviteHelper {
    /**
     * 发送邀请
     */
    public static void sendInvite(String toId, int type) {
        new PushMessageRequest(toId, type).exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel model, ApiError error) {
                // The base call only toasts when error is non-null, so on success it passes
                // silently.
                super.onError(model, error);
                if (error == null) {
                    ToastUtil.show("邀请已发出");
                }
            }
        });
    }
}
