/*
 * Starts a coin recharge. A request for the package and pay type returns order data. That data
 * goes to the Alipay payer when payType is 1, or to the WeChat pay activity when it is 2. Results
 * reach RechargeCallback as a code and a message: on the Alipay path 1 means paid, -1 failed and
 * -2 cancelled, and a request error also reports -1. Alipay outcomes are also logged as analytics
 * events.
 */
package com.elmerio.basemodule.bussinesshelper;

import android.app.Activity;

import com.cydalin.paylib.AlipayPayer;
import com.elmerio.MMApplication;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.user.model.RechargeCoinModel;
import com.elmerio.user.request.RechargeCoinRequest;
import com.elmerio.utils.ToastUtil;
import com.zenrezo.vchat.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 充值帮助类
 */

public final class RechargeHelper {
    /**
     * The WeChat path passes this callback on to the pay activity, which reports through it.
     */
    public interface RechargeCallback {
        void onResult(int result, String message);
    }

    /**
     * @param payType  1 支付宝，2 微信
     * @param callback 回调
     */
    public static void recharge(final Activity activity, final int payType, String packageName,
                                final RechargeCallback callback) {
        new RechargeCoinRequest(packageName, payType)
                .exe(new ResponseCallback<RechargeCoinModel>() {
                    @Override
                    public void onError(RechargeCoinModel model, ApiError error) {
                        // Shows the default error toast before the result code is reported below.
                        super.onError(model, error);
                        if (error == null) {
                            // A payType other than 1 or 2 reaches neither branch, so the callback
                            // is never called.
                            if (payType == 1) {
                                AlipayPayer alipayPayer = new AlipayPayer.Builder().setActivity(activity).setOrderInfo(model.alipay)
                                        .build();
                                alipayPayer.setCallback(new AlipayPayer.PayCallback() {

                                    @Override
                                    public void onSuccess(String result) {
                                        if (callback != null) {
                                            // This toast sits inside the null check, so without a
                                            // callback success shows nothing; the failure toast
                                            // shows either way.
                                            ToastUtil.show("恭喜，您已充值成功");
                                            callback.onResult(1, result);
                                        }
                                        MobclickAgent.onEvent(MMApplication.getContext(), "event_alipay_success");
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        ToastUtil.show("抱歉，充值失败，请稍后重试");
                                        if (callback != null) {
                                            callback.onResult(-1,msg);
                                        }
                                        MobclickAgent.onEvent(MMApplication.getContext(), "event_alipay_failure");
                                    }

                                    @Override
                                    public void onCancel(String result) {
                                        if (callback != null) {
                                            ToastUtil.show("您已取消支付");
                                            callback.onResult(-2, result);
                                        }
                                        MobclickAgent.onEvent(MMApplication.getContext(), "event_alipay_cancel");
                                    }
                                });
                                alipayPayer.pay();
                            } else if (payType == 2) {
                                // The WeChat order data comes from model.wechat in the server
                                // response.
                                WXPayEntryActivity.start(activity, model.wechat, callback);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(-1, "充值失败");
                            }
                        }
                    }
                });
    }

}
