/*
 * Screen for binding or changing the account's phone number with an SMS code. The send button asks
 * SmsCodeHelper to send a code to the typed number, and the rebind button sends the number and
 * code as an UpdateMobileRequest. When that call succeeds, the returned access token and the new
 * number are saved to the session, a toast is shown and the screen closes. The title and button
 * text depend on whether the stored login model already has a mobile, and the helper's timer is
 * cancelled in onDestroy.
 */
package com.elmerio.hisetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.hilogin.activity.SmsCodeHelper;
import com.elmerio.hisetting.request.UpdateMobileRequest;
import com.elmerio.hisetting.rsp.UserUpdmobileRsp;
import com.elmerio.hiview.HiDrawableTextView;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.utils.KeyboardUtils;
import com.elmerio.utils.ToastUtil;
import com.elmerio.utils.TokenStore;
import com.zenrezo.vchat.R;

public class HiRebindMobileActivity extends BaseActivity {
    private EditText mobileInput;
    private EditText smsCodeInput;
    private HiDrawableTextView sendSmsButton;
    private HiDrawableTextView rebindButton;

    private SmsCodeHelper smsCodeSender = new SmsCodeHelper();

    public static void start(Context context) {
        context.startActivity(new Intent(context, HiRebindMobileActivity.class));
    }

    /**
     * mobile is final because the anonymous callback reads it after the request returns.
     */
    private void rebindMobile(final String mobile, String code) {
        new UpdateMobileRequest(mobile, code).exe(new ResponseCallback<UserUpdmobileRsp>() {
            @Override
            public void onError(UserUpdmobileRsp model, ApiError error) {
                super.onError(model, error);
                // onError runs for every outcome here. Only a null error is treated as success,
                // and failures are left to super.onError.
                if (error == null) {
                    // The stored access token is replaced with the one in the response before the
                    // new mobile is saved.
                    TokenStore.setAccessToken(model.access_token);
                    UserSessionHelper.saveMobile(mobile);
                    ToastUtil.showToast("绑定成功");
                    HiRebindMobileActivity.this.finish();
                }
            }
        });
    }

    private void initViews() {
        mobileInput = findViewById(R.id.et_mob);
        smsCodeInput = findViewById(R.id.et_sms_code);
        sendSmsButton = findViewById(R.id.send_sms);
        rebindButton = findViewById(R.id.tv_rebind_mobile);
        // A null or empty stored mobile gives the bind label and any other value gives the change
        // label; onCreate repeats the same test for the title.
        rebindButton.setText(TextUtils.isEmpty(UserSessionHelper.loadLoginModel().mobile) ? "绑定手机号" : "修改手机号");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_rebind_mobile);
        initViews();

        String title = TextUtils.isEmpty(UserSessionHelper.loadLoginModel().mobile) ? "绑定手机号" : "修改手机号";
        TitleView.getOrCreate(getActivity()).setTitle(title);

        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read when the button is tapped, so edits made after the screen
                // opened are used.
                String mobile = mobileInput.getText().toString();
                smsCodeSender.sendSmsCode(mobile, 3);
            }
        });

        rebindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mobileInput.getText().toString();
                String smsCode = smsCodeInput.getText().toString();
                rebindMobile(mobile, smsCode);
            }
        });

        smsCodeSender.bind(rebindButton, sendSmsButton);

        KeyboardUtils.installTouchHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the helper's timer so that it does not outlive the activity.
        smsCodeSender.cancelTimer();
    }
}
