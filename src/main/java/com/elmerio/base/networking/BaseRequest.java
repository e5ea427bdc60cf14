/*
 * Base for typed API requests. A subclass supplies its relative URL and model class and declares
 * its parameters as fields. Those fields are read by reflection, merged with the token and user
 * id, JSON-encoded and encrypted into one encryptdata parameter. execute can first answer from the
 * disk cache and skip the network while that copy is fresh; otherwise it posts the request, then
 * decrypts and parses the reply and dispatches on the main thread. Success and failure both go to
 * ResponseCallback.onError, told apart by a null or non-null ApiError.
 */
package com.elmerio.base.networking;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.logic.network.state.ConnectionChecker;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.utils.AppInfo;
import com.elmerio.utils.Logger;
import com.elmerio.utils.TokenStore;
import com.network.request.callback.ResultCallback;
import com.network.request.launch.RequestLauncher;
import com.network.support.CryptoHelper;
import com.network.support.ReflectionHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求基类
 */

public abstract class BaseRequest<T extends BNBaseModel> {
    public static final String TAG = "a";
    /**
     * When true, execute first delivers any stored model and handleResult saves successful ones;
     * cacheDuration then sets how long that copy suppresses the network, and at 0 the network is
     * always hit.
     */
    public boolean enableCache = false;
    // 缓存有效期 毫秒数
    public long cacheDuration = 0;

    /**
     * Entries go into the top-level parameters as given, beside encryptdata, and overwrite version
     * or chn_id if they use the same key.
     */
    private Map<String, Object> bulkingParam = null; // 批量参数，不加密直接放入请求

    /**
     * Maps a field name to the key it is sent under; a null map or a missing entry keeps the field
     * name.
     */
    protected Map<String, String> paramKeyMapper() {
        return null;
    }

    /**
     * 缓存使用的文件key，为空时使用默认方式缓存
     */
    protected String fileKeyForCache() {
        return null;
    }

    /**
     * 请求url
     */
    protected abstract String getRelativeUrl();

    public void setBulkingParam(Map<String, Object> bulkingParam) {
        this.bulkingParam = bulkingParam;
    }

    /**
     * Any reflective failure, such as no accessible no-arg constructor, yields null instead of
     * throwing.
     */
    public static <C> C newInstance(Class<C> cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds two layers: plain top-level entries, and a common map that is JSON-serialized and
     * encrypted. The url is only logged.
     */
    private Map<String, Object> parameters(String url) {
        Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("version", AppInfo.getVersion());
        parameters.put("chn_id", "1");
        Map<String, Object> commonParameters = new LinkedHashMap<>();
        // 添加access_token
        String accessToken = TokenStore.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            commonParameters.put("access_token", accessToken);
        }
        int user_id = AppPrefs.getInstance().getInt("user_id", 0);
        if (user_id > 0) {
            commonParameters.put("user_id", "" + user_id);
        }

        // getDeclaredFields on the runtime class lists only that class's own fields, so fields of
        // this base or an intermediate class, such as enableCache, are never sent.
        List<Field> superFields = Arrays.asList(getClass().getDeclaredFields());
        for (Field f : superFields) {
            String name = f.getName();
            String value = null;
            Object v = ReflectionHelper.getFieldValue(this, name);
            //若有映射表
            if (paramKeyMapper() != null && paramKeyMapper().get(name) != null) {
                name = paramKeyMapper().get(name);
            }
            // Strings and Integer or Boolean values are sent inside the encrypted JSON, and empty
            // strings are dropped. Example: a field holding Integer 5, mapped to "uid", becomes
            // "uid":"5".
            if (v instanceof String) {
                value = (String) v;
            } else if (v instanceof Integer || v instanceof Boolean) {
                value = v.toString();
            } else if (v instanceof File) {
                parameters.put(name, v);
            } else {
                // Any other non-null value enters the JSON as the object itself; the warning is
                // logged for nulls too.
                if (v != null) {
                    commonParameters.put(name, v);
                }
                Log.i("warning", "unknown value type in base request!");
            }
            if (!TextUtils.isEmpty(value)) {
                commonParameters.put(name, value);
            }
        }

        if (bulkingParam != null) {
            Iterator iter = bulkingParam.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                Object v = bulkingParam.get(key);
                parameters.put(key, v);
            }
        }

        JSONObject json = new JSONObject(commonParameters);
        String strJson = json.toString();

        String encryptade = null;
        try {
            // 日志中不输出access_token
            Map<String, Object> logParameters = new LinkedHashMap<>(commonParameters);
            logParameters.remove("access_token");
            Logger.debug("mimiHttp", String.format("request=====>url=%s\t;para=\t%s", url, new JSONObject(logParameters).toString()));
            encryptade = CryptoHelper.encrypt(strJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If encryption threw, encryptdata is omitted, so the token, user id and field values are
        // not sent at all.
        if (encryptade != null) {
            parameters.put("encryptdata", encryptade);
        }
        return parameters;
    }

    /**
     * Handles two shapes: an envelope whose data object holds the model, with status and msg
     * copied from the envelope, or a flat object parsed whole. Errors are caught: the result is
     * null, or a model whose status and msg were not copied if those envelope keys are missing.
     */
    @SuppressWarnings("unchecked")
    private T parseJson(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        JsonParser parser = new JsonParser();
        T model = null;
        JsonElement element = null;
        try {
            element = parser.parse(json);
            JsonObject object = element.getAsJsonObject();
            JsonElement data = object.get("data");
            if (data != null && data.isJsonObject()) {
                model = new Gson().fromJson(data, cls);
                if (model != null) {
                    model.status = object.get("status").getAsInt();
                    model.msg = object.get("msg").getAsString();
                }
            } else {
                Gson gson = new Gson();
                model = gson.fromJson(element, cls);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return model;
    }

    /**
     * Falls back to the raw text when decryption throws, so unencrypted replies still reach
     * parseJson.
     */
    private String decryptJson(String result) {
        if (result == null) {
            return null;
        }
        String ret = null;
        try {
            ret = CryptoHelper.decrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
            ret = result;
        }
        return ret;
    }

    /**
     * Reads under fileKeyForCache when it is set, else under the cache's default key for the model
     * class; any failure returns null, which execute treats as a miss.
     */
    private T readModel() {
        T modelObject = null;
        try {
            Class<T> cls = getClassForModel();
            if (fileKeyForCache() == null) {
                modelObject = (T) CacheModel.readModel((Class) cls);
            } else {
                modelObject = (T) CacheModel.readModelWithFileKey(fileKeyForCache(), (Class) cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelObject;
    }

    /**
     * Only CacheModel instances are stored. The timestamp is set first because execute measures
     * freshness from it.
     */
    private void saveMode(T model) {
        try {
            if (model instanceof CacheModel) {
                CacheModel cacheModel = (CacheModel) model;
                cacheModel.cacheTimeStamp = System.currentTimeMillis();
                if (fileKeyForCache() == null) {
                    cacheModel.saveModel();
                } else {
                    cacheModel.saveModelWithFileKey(fileKeyForCache());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null model becomes code -19999998, a status of 0 or below becomes an ApiError with the
     * server's status and msg, and a positive status is success with a null error.
     */
    private void handleResult(T model, ResponseCallback<T> callback) {
        if (model == null) {
            if (callback != null)
                callback.onError(null, new ApiError(-19999998, "系统繁忙，请稍后重试。"));
        } else if (model.status <= 0) {
            if (callback != null)
                callback.onError(model, new ApiError(model.status, model.msg));

            // These three statuses also broadcast an ErrorMessage on EventBus, after the callback
            // has run.
            if (model.status == -4000 || model.status == -4002
                    || model.status == -4001) {
                EventBus.getDefault().post(
                        new EventMessages.ErrorMessage(model.msg));
            }
        } else {
            // The model is saved before the callback runs.
            if (enableCache)
                saveMode(model);
            if (callback != null)
                callback.onError(model, null);
        }
    }

    protected abstract Class<T> getClassForModel();

    public void exe(final ResponseCallback<T> callback) {
        execute(callback);
    }

    public void execute(final ResponseCallback<T> callback) {

        if (enableCache) {
            final T cachedModel = readModel();
            if (cachedModel != null) {
                // The cached model is posted to the main thread while execute continues, so a
                // network reply may follow as a second callback.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(cachedModel, null);
                        }
                    }
                });
                if (cachedModel instanceof CacheModel) {
                    CacheModel cacheModel = (CacheModel) cachedModel;
                    // Example: saved 30000 ms ago with cacheDuration 60000 gives live 30000, so
                    // execute stops here. With a live of 0 or below, or with cacheDuration 0, the
                    // request still runs.
                    long live = System.currentTimeMillis() - cacheModel.cacheTimeStamp;
                    if (live > 0 && live < cacheDuration)
                        return;
                }
            }
        }

        // The offline error is reported on the calling thread, not posted to main.
        if (!ConnectionChecker.getInstance().isConnected()) {
            if (callback != null) {
                callback.onError(null, ApiError.networkError());
            }
            return;
        }

        String url = ApiUrls.apiBase + getRelativeUrl();
        Map<String, Object> parameters = parameters(url);

        RequestLauncher request = new RequestLauncher(url, parameters,
                new ResultCallback() {

                    @Override
                    public void onResult(String result) {
                        // Decrypting and parsing run on whichever thread RequestLauncher calls
                        // back on; only handleResult moves to the main thread.
                        String strJson = decryptJson(result);
                        Log.d(TAG, "onHttpFinishCallBack result: " + strJson);
                        final T model = parseJson(strJson, getClassForModel());
                        Logger.debug("mimiHttp", String.format("response<=====url=%s\t;result=\t%s", url, strJson));
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Exceptions from handleResult, including those thrown by the
                                    // caller's callback, are caught and only printed.
                                    handleResult(model, callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
        request.start();
    }

}
