/*
 * Settings screen whose rows each start another screen or action, all wired in onCreate. The rows
 * open the mobile rebind screen, run an upgrade check behind a loading dialog, open the personal
 * info form with the current mobile and access token, open password reset, log out, and open a
 * charge page in a web view built from the user's id. The rebind label, the app version name and
 * the channel info read from the APK's channelconfig.json are filled in once, when the screen is
 * created.
 */
package com.elmerio.hisetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.Callback;
import com.elmerio.basemodule.bussinesshelper.upgrade.UpgradeChecker;
import com.elmerio.basemodule.widget.webviewactivity.WebViewActivity;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.utils.ApkMetaReader;
import com.elmerio.utils.AppInfo;
import com.elmerio.utils.ToastUtil;
import com.elmerio.ui.activity.FillPersonalInfoActivity;
import com.elmerio.ui.activity.ResetPasswordActivity;
import com.elmerio.utils.TokenStore;
import com.zenrezo.vchat.R;

/**
 * 设置
 */
public class HiSettingActivity extends BaseActivity {
    private TextView channelInfoView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HiSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_setting);
        TitleView.getOrCreate(getActivity()).setTitle("设置");

        TextView mobileTagView = findViewById(R.id.tv_rebind_mobile);
        // The label is chosen from the stored login model at creation time; a null or empty mobile
        // gives the bind text.
        mobileTagView.setText(TextUtils.isEmpty(UserSessionHelper.loadLoginModel().mobile) ? "绑定手机号" : "修改手机号");

        findViewById(R.id.ll_rebind_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiRebindMobileActivity.start(getActivity());
            }
        });

        findViewById(R.id.ll_use_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the asynchronous check starts, and it is final so the
                // callback can dismiss it.
                final LoadingDialog loadingDialog = LoadingDialog.showLoading(getActivity());
                UpgradeChecker.checkUpgrade(getActivity(), new Callback<Void>() {
                    @Override
                    public void onSuccess(Void model) {
                        loadingDialog.dismissSafely();
                    }
                });
            }
        });

        findViewById(R.id.ll_fill_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile and token are read at click time, so the form gets the current
                // session values.
                startActivity(new Intent(getActivity(), FillPersonalInfoActivity.class)
                        .putExtra("MobileKey", UserSessionHelper.loadLoginModel().mobile)
                        .putExtra("AccessTokenKey", TokenStore.getAccessToken()));
            }
        });

        findViewById(R.id.ll_reset_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ResetPasswordActivity.class));
            }
        });

        findViewById(R.id.tv_login_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setHostModeEnabled(true) logs out and returns to the login screen.
                UserSessionHelper.setHostModeEnabled(true);
            }
        });

        findViewById(R.id.ll_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user's id is read at click time and appended to the charge page's
                // query string.
                String url = "http://pay.example/#/client/charge?user_id="
                        + UserSessionHelper.loadLoginModel().user_id;
                // The full URL is shown in a long toast before the web view opens.
                ToastUtil.showLongToast(url);
                WebViewActivity.start(HiSettingActivity.this, url, "话费充值");
            }
        });

        ((TextView) findViewById(R.id.version)).setText("V" + AppInfo.getVersionName());
        channelInfoView = findViewById(R.id.channel_info);
        // The meta info is read with the application context rather than the activity and is shown
        // exactly as returned.
        channelInfoView.setText(ApkMetaReader.readApkMetaInfo(getApplicationContext(), "channelconfig.json"));
    }
}
