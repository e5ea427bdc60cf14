/*
 * Sends one request to a server and hands its result to an ApiCallback on the main thread.
 * Subclasses supply the path and the result class, and add fields with putParam. execute first
 * checks connectivity. It then builds a form with version, chn_id and an encrypted JSON of the
 * collected params, and starts a RequestLauncher. When the launcher reports a result, parseResult
 * decrypts it and converts it to JSON on the reporting thread. It then posts to one shared
 * main-looper handler, where dispatchResult picks which callback methods run.
 */
package com.elmerio.base;

import android.os.Handler;
import android.os.Looper;

import com.json.convert.JsonConverter;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.logic.network.state.ConnectionChecker;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.utils.AppInfo;
import com.elmerio.utils.TokenStore;
import com.network.model.BaseRsltParams;
import com.network.request.callback.ResultCallback;
import com.network.request.launch.RequestLauncher;
import com.network.support.CryptoHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ApiRequest<T extends BaseRsltParams> {
	private static MainThreadHandler mainHandler;
	private Map<String, Object> params;
	
	public ApiRequest() {
		this.params = new LinkedHashMap<String, Object>();
	}
	
	/**
	 * Returns null if the raw result is null, if decryption yields null, or if JSON conversion
	 * throws. The caller treats all three cases as a network error.
	 */
	private T parseResult(String result, final Class<T> clazz) {
		if (result == null) {
			return null;
		}
		try {
			// If decrypt throws, result keeps the undecrypted text, and the converter then tries
			// to parse that text as it is.
			result = CryptoHelper.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null) {
			return null;
		}
		final JsonConverter converter = new JsonConverter();
		try {
			final T rs = converter.fromJson(result, clazz);
			return rs;
		} catch (Exception e2) {
		}
		return null;
	}
	
	/**
	 * For example, buildUrl("user", "info") gives ApiUrls.baseUrl + "/user/info".
	 */
	protected static String buildUrl(final String controller, final String function) {
		return ApiUrls.baseUrl + "/" + controller + "/" + function;
	}
	
	protected abstract String getPath();
	
	protected abstract Class<T> getResultClass();
	
	public String getAccessToken() {
		return TokenStore.getAccessToken();
	}
	
	// plain fields go out as they are; the request parameters are sent encrypted as one JSON value
	private Map<String, Object> buildParams() {
		final Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("version", AppInfo.getVersion());
		params.put("chn_id", "1");
		// The token and user id go into this.params, so they travel inside the encrypted JSON
		// rather than as plain fields. They also stay in the map for any later execute on this
		// instance.
		this.putParam("access_token", this.getAccessToken());
		final int uid = AppPrefs.getInstance().getInt("user_id", 0);
		// A stored user id of 0, the default, means no user id is sent.
		if (uid > 0) {
			this.putParam("user_id", uid + "");
		}
		final JSONObject json = new JSONObject(this.params);
		String encryptData;
		try {
			encryptData = CryptoHelper.encrypt(json.toString());
		} catch (Exception e) {
			e.printStackTrace();
			encryptData = null;
		}
		// If encryption failed, the form carries only version and chn_id.
		if (encryptData != null) {
			params.put("encryptdata", encryptData);
		}
		return params;
	}
	
	private static Handler getMainHandler() {
		// Created lazily under the class lock, so every request shares one handler bound to the
		// main looper.
		synchronized (ApiRequest.class) {
			if (ApiRequest.mainHandler == null) {
				ApiRequest.mainHandler = new MainThreadHandler();
			}
			return ApiRequest.mainHandler;
		}
	}
	
	public final void execute(final ApiCallback<T> callback) {
		// Offline: onNetworkError and onComplete are called at once and no request is sent. callback must be
		// non-null on this path.
		if (!ConnectionChecker.getInstance().isConnected()) {
			callback.onNetworkError();
			callback.onComplete();
			return;
		}
		final RequestLauncher launcher = new RequestLauncher(this.getPath(), this.buildParams(), new ResultCallback() {
			@Override
			public void onResult(final String result) {
				// Runs on whatever thread the launcher reports on. Only dispatchResult is moved to
				// the main thread.
				final BaseRsltParams baseParams = ApiRequest.this.parseResult(result,
						ApiRequest.this.getResultClass());
				getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						try {
							// Exceptions thrown by callback methods are caught and printed here,
							// so they are not thrown out of the main looper's message handling.
							ApiRequest.this.dispatchResult((T)baseParams, callback);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
		launcher.start();
	}
	
	/**
	 * A null result gives onNetworkError. A status of zero or below gives onFailure, and a
	 * positive status gives onSuccess; for example, status 0 goes to onFailure. onComplete runs
	 * after whichever of these ran. A null callback makes the whole dispatch a no-op.
	 */
	protected void dispatchResult(final T params, final ApiCallback<T> callback) {
		if (callback == null) {
			return;
		}
		if (params == null) {
			callback.onNetworkError();
		} else if (params.status <= 0) {
			callback.onFailure(params);
			// These three status codes also post an ErrorMessage on the default EventBus, after
			// onFailure has run.
			if (params.status == -4000 || params.status == -4002 || params.status == -4001) {
				EventBus.getDefault().post(new EventMessages.ErrorMessage(params.msg));
			}
		} else {
			callback.onSuccess(params);
		}
		callback.onComplete();
	}
	
	/**
	 * A repeated key replaces the earlier value.
	 */
	public void putParam(final String key, final int value) {
		this.params.put(key, value);
	}
	
	public void putParam(final String key, final String value) {
		this.params.put(key, value);
	}
	
	private static class MainThreadHandler extends Handler {
		public MainThreadHandler() {
			super(Looper.getMainLooper());
		}
	}
}
