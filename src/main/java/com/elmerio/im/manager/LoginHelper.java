/*
 * Drives the IM log-in and log-out that follow the app's own session. loginWithConfig posts the
 * access token and user id to the config endpoint and decrypts and parses the reply on the
 * callback thread. On the main thread it then saves the config and logs into the IM service with
 * the username and password read from AppPrefs; failures are only logged. logout signs out of the
 * IM service, unbinds the device token and swallows any exception.
 */
package com.elmerio.im.manager;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.item.ConfigItem;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.model.request.ConfigRequest;
import com.elmerio.utils.Logger;
import com.elmerio.utils.TokenStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.network.request.callback.ResultCallback;
import com.network.request.launch.RequestLauncher;
import com.network.support.CryptoHelper;

public class LoginHelper {

    public void login(String account, final String password, final SessionManager.ResultCallback callback) {
        // No nickname is supplied, so login receives null as the push nickname.
        SessionManager.getInstance().login(account, password, null, callback);
    }

    /**
     * IM log-in of an app log-in: the server's config for the user, which hands out the user's
     * easemob account, is kept (AppPrefs.saveConfig), then that account logs in.
     */
    public static void loginWithConfig() {
        ConfigRequest params = new ConfigRequest();
        params.access_token = TokenStore.getAccessToken();
        // A missing stored user id falls back to 0 and is sent as it is.
        params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        new RequestLauncher(ApiUrls.configUrl, params.creatHttpRequestParams(), new ResultCallback() {
            @Override
            public void onResult(String body) {
                // Parsing runs on the request callback's thread; only the saving and the log-in
                // move to the main thread below.
                final ConfigItem config = parseConfig(body);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (config == null) {
                            Logger.error("mimiLogin", "no config, IM not logged in");
                            return;
                        }
                        AppPrefs.getInstance().saveConfig(config);
                        // Username and password are read only after saveConfig, in the same
                        // main-thread task; an absent password falls back to an empty string.
                        new LoginHelper().login(AppPrefs.getImUsername(), AppPrefs.getInstance().getString("easemob_pwd", ""), new SessionManager.ResultCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int code, String message) {
                                Logger.error("mimiLogin", "login hx " + code + " " + message);
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /** The config of a /sys/getconfig answer; null for a failed or unreadable one. */
    private static ConfigItem parseConfig(String body) {
        try {
            JsonObject answer = new JsonParser().parse(CryptoHelper.decrypt(body)).getAsJsonObject();
            // A status of 1 or more yields the data parsed as ConfigItem, and 0 or a negative
            // status gives null; a missing status or a decrypt or JSON failure throws and ends in
            // the catch.
            return answer.get("status").getAsInt() > 0 ? new Gson().fromJson(answer.get("data"), ConfigItem.class) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Exceptions from the sign-out are logged at debug level and not rethrown, so callers never
     * see them.
     */
    public static void logout() {
        try {
            // 登出环信
            SessionManager.getInstance().logoutEase(true);
        } catch (Exception e) {
            Logger.debug("mimiLogin", "logout hx" + e.getMessage());
        }
    }

    private static final String TAG = "a";
}
