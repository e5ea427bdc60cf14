/*
 * Default hooks that ApiRequest calls with a parsed result. Subclasses override the ones they
 * need; the network-error and failure hooks show a toast by default.
 */
package com.elmerio.base;

import com.elmerio.base.networking.ApiError;
import com.elmerio.utils.ToastUtil;
import com.network.model.BaseRsltParams;

public class ApiCallback<M extends BaseRsltParams> {
	public void onNetworkError() {
		ToastUtil.show("网络错误，请检查网络");
	}
	
	public void onSuccess(final M params) {
	}
	
	public void onSuccessWithListener(final M params, final ApiError err) {
	}
	
	public void onComplete() {
	}
	
	public void onFailure(final M params) {
		// Shows a fixed fallback text when the server sent no msg. params itself must be non-null
		// here.
		final String text = (params.msg == null) ? "系统繁忙，请稍后重试" : params.msg;
		ToastUtil.show(text);
	}
}
