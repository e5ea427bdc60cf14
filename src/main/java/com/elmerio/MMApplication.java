/*
 * Keeps the running Application in a static field so code without a Context can reach it, and
 * hands out one lazily built HTTP client. In onCreate it runs the startup steps in a fixed order:
 * app startup, the login manager, the chat provider, global popups, restoring a cached login, the
 * login starter, and finally the global call listener.
 */
package com.elmerio;

import android.app.Application;
import android.content.Context;

import com.elmerio.app.startup.AppStartup;
import com.elmerio.basemodule.manager.login.LoginController;
import com.elmerio.basemodule.manager.login.LoginManager;
import com.elmerio.higlobaltoast.GlobalPopup;
import com.elmerio.im.chat2.ChatProviderImpl;
import com.elmerio.im.easelib.EaseProvider;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class MMApplication extends Application {
    private static MMApplication instance;
    private HttpClient httpClient;

    public static MMApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * The one HTTP client of the image loader.
     */
    public synchronized HttpClient getHttpClient() {
        // The method is synchronized, so concurrent first calls still build only one client.
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance, getContext and getAppContext return null until this line runs.
        instance = this;
        AppStartup.init(this);
        LoginManager.getInstance().init();
        EaseProvider.getInstance().init(this, new ChatProviderImpl());
        GlobalPopup.registerAll(this);
        // The logged-in state is restored only when a token is already cached, and only after the
        // login manager's init above.
        if (LoginController.isTokenCached()) LoginManager.getInstance().onLoggedIn();
        new com.elmerio.login.LoginStarter(this).init();
        com.elmerio.basemodule.manager.call.CallManager.getInstance().registerGlobalListener();
    }
}
