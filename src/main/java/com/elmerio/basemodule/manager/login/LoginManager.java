/*
 * Keeps one shared instance that turns a saved LoginModel into the app's signed-in state and back.
 * saveLoginModel writes the model to the session store and the app config. onLoggedIn then logs in
 * the IM and session helpers, posts a reload event and sets up the wallet, so callers save first,
 * as loginWithConfig expects. performLogout saves a blank model over it, logs both helpers out,
 * posts a sync event and resets the wallet. onSessionError starts a log-out once init has
 * registered the instance on the default EventBus.
 */
package com.elmerio.basemodule.manager.login;

import android.app.Activity;
import android.content.Intent;

import com.elmerio.MMApplication;
import com.elmerio.app.config.AppConfigModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.hilogin.activity.HiLoginActivity;
import com.elmerio.im.manager.LoginHelper;
import com.elmerio.login.model.LoginModel;
import com.elmerio.navigation.ActivityRoutes;
import com.elmerio.session.MimiWallet;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's session: what follows a log-in, the log-out, and the log-out that a server session
 * error forces.
 */
public class LoginManager {
    /**
     * Built eagerly; only this one instance receives session errors, and only after init has run.
     */
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Listens for session errors from the server.
     */
    public void init() {
        // Call once: EventBus throws when the same subscriber is registered a second time.
        EventBus.getDefault().register(this);
    }

    public void saveLoginModel(LoginModel model) {
        UserSessionHelper.saveLoginModel(model);
        // The user id and mobile also go to the app config, so a log-out's blank model resets them
        // there to "-1" and "".
        AppConfigModel.defaultModel().setLoginUserId(model.user_id);
        AppConfigModel.defaultModel().setLoginMobile(model.mobile);
    }

    public void onLoggedIn() {
        LoginHelper.loginWithConfig();
        com.elmerio.login.session.LoginManager.loginWithConfig();
        EventBus.getDefault().post(new EventMessages.ReloadEvent());
        MimiWallet.getInstance().initWallet();
        // Passing null means the refreshed user info is not reported back to anyone.
        MimiWallet.getInstance().refreshUserInfo(null);
    }

    /**
     * For a log-in whose model is saved already: runs what follows a log-in and opens home.
     */
    public void loginWithConfig(Activity activity, ResponseCallback<LoginModel> callback) {
        onLoggedIn();
        Intent intent = new Intent(activity, ActivityRoutes.getHomeActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // A null error is how ResponseCallback users in this code mark success, so the caller gets
        // the saved model as a successful log-in. Unlike LoginController, the calling activity is
        // not finished here.
        callback.onError(UserSessionHelper.loadLoginModel(), null);
    }

    public void performLogout(boolean toLogin) {
        // The blank model has an empty mobile and token and the user id "-1".
        saveLoginModel(new LoginModel("", "-1", ""));
        LoginHelper.logout();
        com.elmerio.login.session.LoginManager.logout();
        EventBus.getDefault().post(new EventMessages.DataSync());
        MimiWallet.getInstance().initWallet();
        if (toLogin) {
            // The application context lets this run with no screen in front; such a context needs
            // NEW_TASK, and CLEAR_TASK drops the ended session's screens.
            Intent intent = new Intent(MMApplication.getContext(), HiLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MMApplication.getContext().startActivity(intent);
        }
    }

    /**
     * MAIN delivers the event on the main thread, where the toast and the activity start must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionError(EventMessages.ErrorMessage event) {
        // The requests in flight when a session ends each report it: the first logs out.
        if (!LoginController.isTokenCached()) return;
        ToastUtil.show(event.getMessage());
        performLogout(true);
    }
}
