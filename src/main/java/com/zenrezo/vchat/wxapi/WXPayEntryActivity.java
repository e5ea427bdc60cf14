/*
 * Runs one WeChat payment. start stores the caller's callback in a static field and opens this
 * screen with the order data. onCreate registers with the WeChat SDK using that appid, builds a
 * PayReq from the same data and sends it. The answer arrives in onResp, which maps errCode to a
 * result code and a message, reports both to the callback and to analytics, and closes the screen.
 */
package com.zenrezo.vchat.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elmerio.MMApplication;
import com.elmerio.basemodule.bussinesshelper.RechargeHelper;
import com.elmerio.user.model.RechargeCoinModel;
import com.elmerio.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrezo.vchat.R;
import com.umeng.analytics.MobclickAgent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;
	/**
	 * Static so it outlives the launch. Only one payment can be pending: a second start replaces
	 * the first caller's callback.
	 */
	private static RechargeHelper.RechargeCallback payCallback;

	public static void start(Context contact, RechargeCoinModel.WeChatPayModel model, RechargeHelper.RechargeCallback payCallback) {
		WXPayEntryActivity.payCallback = payCallback;
		contact.startActivity(new Intent(contact, WXPayEntryActivity.class).putExtra("WeChatBeanKey", model));
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("tag", "do nothing");
	}

	@Override
	public void onResp(BaseResp req) {
		// Only getType() == 5 is handled; for any other value the activity stays open.
		if (req.getType() == 5) {
			// With no callback, nothing is shown or reported, but the screen still closes.
			if (payCallback != null) {
				// Result codes passed to the callback: 1 for success (errCode 0), -2 for cancelled
				// (errCode -2), -1 for any other errCode.
				int payResult = -1;
				String result = "支付失败";

				if (req.errCode == 0) {
					payResult = 1;
					result = "支付成功";
					ToastUtil.show("恭喜，您已充值成功");
				} else if (req.errCode == -2) {
					payResult = -2;
					result = "支付取消";
					ToastUtil.show("您已取消支付");
				} else {
					payResult = -1;
					result = "支付失败";
					ToastUtil.showError("抱歉，充值失败，请尝试支付宝充值。");
				}

				payCallback.onResult(payResult, result);

				// The raw errCode is logged as well, so failures can be told apart even though
				// they all map to -1.
				MobclickAgent.onEvent(MMApplication.getInstance(), "event_wechatpay_result", "error_code:" + req.errCode);
			}
			
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Set first so later getIntent() calls see the new intent, then it is passed to wxApi.handleIntent as
		// in onCreate.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);

		// The screen must be opened through start; without the WeChatBeanKey extra, bean is null
		// and reading bean.appid throws.
		RechargeCoinModel.WeChatPayModel bean = (RechargeCoinModel.WeChatPayModel) getIntent().getSerializableExtra("WeChatBeanKey");
		wxApi = WXAPIFactory.createWXAPI(this, bean.appid);
		// Lets an intent that already carries a WeChat answer be delivered to onResp.
		wxApi.handleIntent(getIntent(), this);

		// The timestamp is turned into text by concatenation, because PayReq takes a String.
		PayRequestBuilder builder = new PayRequestBuilder().setAppId(bean.appid).setNonceStr(bean.noncestr).setPackageName(bean.package_name).setPartnerId(bean.partnerid).setPrepayId(bean.prepayid).setSign(bean.sign).setTimestamp(bean.timestamp + "");
		PayReq request = builder.build();
		// Without the WeChat app the request is not sent and no answer will come: that is a failed payment.
		// A re-created screen waits for the answer to the request it sent before.
		if (savedInstanceState == null && !wxApi.sendReq(request)) {
			PayResp resp = new PayResp();
			// ERR_COMM is neither 0 nor -2, so onResp reports -1 and shows the failure toast.
			resp.errCode = BaseResp.ErrCode.ERR_COMM;
			onResp(resp);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared once the screen closes, so the static field doesn't keep the caller's callback;
		// a re-created screen keeps it for the pending result.
		if (isFinishing()) {
			payCallback = null;
		}
	}

	/**
	 * Copies the order fields one-to-one into a PayReq. Its constructor and setters are private,
	 * so only this activity builds requests.
	 */
	public static class PayRequestBuilder {
		private String appId;
		private String partnerId;
		private String prepayId;
		private String packageName;
		private String nonceStr;
		private String timestamp;
		private String sign;

		private PayRequestBuilder() {
		}

		/**
		 * Fields that were never set stay null in the request; packageName goes into packageValue.
		 */
		private PayReq build() {
			PayReq request = new PayReq();
			request.appId = appId;
			request.partnerId = partnerId;
			request.prepayId = prepayId;
			request.packageValue = packageName;
			request.nonceStr = nonceStr;
			request.timeStamp = timestamp;
			request.sign = sign;
			return request;
		}

		private PayRequestBuilder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		private PayRequestBuilder setPartnerId(String partnerId) {
			this.partnerId = partnerId;
			return this;
		}

		private PayRequestBuilder setPrepayId(String prepayId) {
			this.prepayId = prepayId;
			return this;
		}

		private PayRequestBuilder setPackageName(String packageName) {
			this.packageName = packageName;
			return this;
		}

		private PayRequestBuilder setNonceStr(String nonceStr) {
			this.nonceStr = nonceStr;
			return this;
		}

		private PayRequestBuilder setTimestamp(String timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		private PayRequestBuilder setSign(String sign) {
			this.sign = sign;
			return this;
		}
	}
}
