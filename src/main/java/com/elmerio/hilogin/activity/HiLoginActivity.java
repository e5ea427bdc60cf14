/*
 * Shows the first log-in screen, which offers two paths. The phone button opens
 * HiUserLoginActivity. The guest button runs LoginController.retryLogin behind a loading
 * indicator, and the result handler hides that indicator on final success or final failure. A
 * moving background image is restarted in onResume and stopped in onPause, so it animates only
 * while the screen is in the foreground. On a promotion channel, the app info block and the phone
 * button are hidden.
 */
package com.elmerio.hilogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydalin.mmbaselib.c.StatusBarUtil;
import com.elmerio.base.BaseActivity;
import com.elmerio.basemodule.manager.login.LoginController;
import com.elmerio.basemodule.manager.login.LoginResultHandler;
import com.elmerio.channel.ChannelProvider;
import com.elmerio.hiview.MovingImageView;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

public class HiLoginActivity extends BaseActivity {
    private MovingImageView movingImage;
    private View loginPanel;
    private LinearLayout directLoginButton;
    private LinearLayout appInfoView;

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, HiLoginActivity.class));
    }

    @Override
    protected boolean ensureLoggedIn() {
        return true;
    }

    @Override
    protected void applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBar(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_login);
        appInfoView = (LinearLayout) findViewById(R.id.app_info);
        directLoginButton = (LinearLayout) findViewById(R.id.hi_mobile_login);
        directLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiUserLoginActivity.start(getActivity());
            }
        });
        findViewById(R.id.hi_guest_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is shown before the controller starts, and each of the two final
                // callbacks hides it, so it goes away whichever way the attempt ends.
                showDefaultLoading();
                LoginController loginHelper = new LoginController(getActivity());
                loginHelper.setCallback(new LoginResultHandler() {
                    @Override
                    public void onFinalSuccess() {
                        // The base handler runs first, and only then is the indicator hidden.
                        super.onFinalSuccess();
                        hideLoading();
                    }

                    @Override
                    public void onFinalFailed() {
                        super.onFinalFailed();
                        hideLoading();
                    }
                });
                // A fresh controller and handler are built on every tap, and the guest path passes
                // no phone or code.
                loginHelper.retryLogin();
            }
        });
        // Loads the logo drawable into the logo view, passing 18 through to ImageLoader.
        ImageLoader.load(getResources().getDrawable(R.drawable.mimi_logo), (ImageView) findViewById(R.id.login_logo), 18);
        movingImage = (MovingImageView) findViewById(R.id.moving_img);
        loginPanel = findViewById(R.id.ll_login_panel);
        // The panel is made visible in code, whatever its state in the layout.
        loginPanel.setVisibility(View.VISIBLE);

        // A promotion channel offers the guest log-in only.
        if (ChannelProvider.isPromotionChannel()) {
            appInfoView.setVisibility(View.GONE);
            directLoginButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with stopAnimation in onPause, so the animation runs only while the activity
        // is resumed.
        movingImage.restart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        movingImage.stopAnimation();
    }
}
