/*
 * One callback for both outcomes: a null error means success and does nothing by default;
 * otherwise the error message is toasted, hopping to the main thread when called off it.
 */
package com.elmerio.base.networking;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.utils.ToastUtil;

/**
 * 网络请求回调
 */

public class ResponseCallback<T extends BNBaseModel> {

    public void onError(T model, final ApiError error) {
        if (error == null)
            return;
        if (ThreadUtils.isMainThread()) {
            ToastUtil.show(error.message);
        } else {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(error.message);
                }
            });
        }
    }
}
