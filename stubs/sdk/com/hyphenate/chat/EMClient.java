// Stand-in for the Hyphenate SDK's client (the SDK is not served). getInstance() is this app's
// client; a test or the start class may make another one (new EMClient()) to play the other
// phone. A logged-in client receives what any client of this process sends to its account.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final Map<String, EMClient> ONLINE = new ConcurrentHashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private String currentUser;
    private boolean debugMode;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    static EMClient online(String username) {
        return username == null ? null : ONLINE.get(username);
    }

    /** Start of the process: no account logged in, no listeners, no conversations. */
    public void init(Context context) {
        logout(false);
        chatManager.clear(true);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(101, "invalid user name or password");
            return;
        }
        logout(false);
        currentUser = username;
        ONLINE.put(username, this);
        if (debugMode) Log.d("EMClient", "logged in " + username);
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        if (currentUser != null) ONLINE.remove(currentUser, this);
        currentUser = null;
        chatManager.clear(false);
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}
