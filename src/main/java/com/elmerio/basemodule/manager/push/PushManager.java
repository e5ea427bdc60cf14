/*
 * Registers the device with the Umeng push agent, keeps the device token it returns, and sends
 * that token with PushTokenRequest once a token exists and a login has been seen. The token
 * callback and the login event can arrive in either order; each calls uploadDeviceToken, which
 * checks both conditions. Incoming push messages post a RefreshFeed event on EventBus.
 */
package com.elmerio.basemodule.manager.push;

import android.content.Context;

import com.elmerio.push.PushTokenRequest;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.utils.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushManager {
    private PushManager() {
    }

    private static PushManager instance;

    /**
     * Lazily creates one shared instance; the synchronized block rechecks null so two first
     * callers do not both construct it.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) instance = new PushManager();
            }
        }
        return instance;
    }

    private String deviceToken;
    /**
     * Set when an upload starts and cleared only by an error response or a DataSync event, so
     * after a successful upload further calls are skipped until that event.
     */
    private boolean tokenUploading = false;
    private boolean loggedIn = false;

    // Sends the device token once both the token is known and the user is logged in
    private void uploadDeviceToken() {
        // The tokenUploading check keeps a second upload from starting while one is pending or
        // after one has succeeded.
        if (deviceToken == null || tokenUploading || !loggedIn) return;
        tokenUploading = true;
        PushTokenRequest request = new PushTokenRequest(deviceToken, 0);
        request.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel model, ApiError error) {
                super.onError(model, error);
                // Only a non-null error resets the flag, letting the next token callback or
                // ReloadEvent retry; a null error is treated as success and leaves the flag set.
                if (error != null) tokenUploading = false;
            }
        });
    }

    @SuppressWarnings("unused")
    public void register(Context context) {
        // Subscribes this object so onAppLogin and onAppLogout receive posts; EventBus throws if
        // the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Stored before uploading so that, if no login has been seen yet, a later
                // ReloadEvent can still send it.
                PushManager.this.deviceToken = deviceToken;
                uploadDeviceToken();
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
                Logger.debug("mimi", "umeng register failed: " + errorCode + " " + errorDesc);
            }
        });
    }

    /**
     * Reports app start to the push agent and installs the handler; super still runs the default
     * message handling before the feed refresh event is posted.
     */
    public void setupMessageHandler(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();

        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                super.handleMessage(context, uMessage);
                EventBus.getDefault().post(new EventMessages.RefreshFeed());
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLogin(EventMessages.ReloadEvent event) {
        // A ReloadEvent counts as login here; if the token arrived earlier, this is what triggers
        // the upload.
        loggedIn = true;
        uploadDeviceToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLogout(EventMessages.DataSync event) {
        // Clearing tokenUploading lets the next ReloadEvent upload again; deviceToken is kept.
        loggedIn = false;
        tokenUploading = false;
    }
}
