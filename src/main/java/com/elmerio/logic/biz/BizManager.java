/*
 * Sends web requests through one shared instance: request turns the params into a map and starts a
 * RequestLauncher. When the raw response string arrives, it is parsed into clazz with the
 * inherited parseJson, passed through checkStatus and handed to the caller's callback, or null is
 * handed over when parsing yields nothing.
 */
package com.elmerio.logic.biz;

import android.util.Log;

import com.network.model.BaseHttpManager;
import com.network.model.BaseRsltParams;
import com.network.model.listener.BaseRequestParams;
import com.network.model.listener.ResultCallback;
import com.network.request.launch.RequestLauncher;

import java.util.Map;

public class BizManager extends BaseHttpManager {
    private BizManager() {
    }

    /**
     * The JVM initializes this holder, and so builds the instance, on the first getInstance call.
     */
    private static class SingletonHolder {
        public static BizManager instance = new BizManager();
    }

    public static BizManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 做web请求
     *
     * @param url      请求url
     * @param params   请求参数
     * @param callback 回调
     */
    public <T> void request(final String url, final BaseRequestParams params, final ResultCallback callback, final Class<T> clazz) {
        Map<String, Object> map = params.creatHttpRequestParams();
        Log.i("BizManager", "requestStr:: "+map);
        RequestLauncher launcher = new RequestLauncher(url, map, new com.network.request.callback.ResultCallback() {

            @Override
            public void onResult(String str) {
                Log.i("BizManager", "result:: "+str);
                Object object = parseJson(str, clazz);
                if (object != null) {
                    // clazz must be a BaseRsltParams subtype, otherwise this cast throws.
                    BaseRsltParams result = (BaseRsltParams) object;

                    checkStatus(result);
                    if (callback != null) {
                        callback.onResult(result);
                    }
                } else if (callback != null) {
                    callback.onResult(null);
                }

            }
        });
        launcher.start();
    }

}
