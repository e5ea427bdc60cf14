/*
 * Runs an Alipay payment for a prebuilt order string and reports the outcome through PayCallback.
 * Builder sets the activity and order info, and setCallback attaches the listener. pay then calls
 * the SDK's payV2 on a new thread and posts the result map to a Handler. The Handler maps the
 * status code to onSuccess, onCancel or onFailure and passes the memo text.
 */
package com.cydalin.paylib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cydalin.paylib.result.PayResult;

import java.util.Map;

public class AlipayPayer {

	private PayCallback callback;
	private Activity activity;
	private String orderInfo;

	/**
	 * Can be called any time before the result arrives; if no callback is set, the outcome is
	 * dropped.
	 */
	public AlipayPayer setCallback(PayCallback callback) {
		this.callback = callback;
		return this;
	}

	public void pay() {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};

		// 在子线程中发起支付，结果通过handler回到主线程
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the payer. build
	 * must therefore run on a thread with a Looper, normally the main thread, and the callbacks
	 * run there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// Any status other than the two checked codes, including a missing one, is
				// reported as failure.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getMemo();

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功
					if (null != callback) {
						callback.onSuccess(resultInfo);
					}
				} else {
					if (TextUtils.equals(resultStatus, "6001")) {
						// 取消
						if (null != callback) {
							callback.onCancel(resultInfo);
						}
					} else {
						// 支付失败
						if (null != callback) {
							callback.onFailure(resultInfo);
						}
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	public static class Builder {
		private Activity activity;
		private String orderInfo;

		public Builder setActivity(Activity act) {
			this.activity = act;
			return this;
		}

		public Builder setOrderInfo(String orderInfo) {
			this.orderInfo = orderInfo;
			return this;
		}

		public AlipayPayer build() {
			AlipayPayer alipayPayer = new AlipayPayer();
			alipayPayer.activity = activity;
			alipayPayer.orderInfo = orderInfo;
			return alipayPayer;
		}
	}

	public interface PayCallback {
		void onSuccess(String info);

		void onCancel(String info);

		void onFailure(String info);
	}
}
