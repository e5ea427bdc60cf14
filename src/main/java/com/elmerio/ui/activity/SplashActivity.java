package com.elmerio.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elmerio.base.BaseActivity;
import com.elmerio.basemodule.manager.login.LoginController;
import com.elmerio.hilogin.activity.HiLoginActivity;
import com.elmerio.navigation.ActivityRoutes;

/**
 * The launcher: home with a saved log-in, else the login screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginController.isTokenCached()) {
            startActivity(new Intent(this, ActivityRoutes.getHomeActivity()));
        } else {
            HiLoginActivity.start(this);
        }
        finish();
    }

    /**
     * This is where the log-in gate leads, so it must not send the user here again.
     */
    @Override
    protected boolean ensureLoggedIn() {
        return true;
    }
}
