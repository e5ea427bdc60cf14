/*
 * Drives the code button and the log-in button around sending an SMS code. bind must be called
 * first: it hands over both views, disables log-in and enables the code button. sendSmsCode
 * rejects an empty number, then starts a 60-second countdown that disables the code button and
 * shows the remaining seconds, and then sends SendCodeRequest. On success, log-in is enabled; on
 * failure, the countdown is cancelled and the code button restored.
 */
package com.elmerio.hilogin.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.login.request.SendCodeRequest;
import com.elmerio.utils.DeviceIdHelper;
import com.elmerio.utils.ToastUtil;

import java.util.Locale;

public class SmsCodeHelper {
    private CountDownTimer countDownTimer;
    private TextView smsCodeButton;
    private View loginButton;

    private void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        // The disabled state is also shown as half opacity.
        loginButton.setAlpha(enabled ? 1 : 0.5f);
    }

    private void startCountdown() {
        // Cancelling any earlier timer keeps two countdowns from writing to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds; with 42,800 ms left, 42800 / 1000 gives
                // 42 by integer division.
                String text = String.format(Locale.CHINA, "%d秒", (l / 1000));
                smsCodeButton.setText(text);
            }

            @Override
            public void onFinish() {
                setSmsEnabled(true);
                // Clearing the reference shows the failure branch and cancelTimer that no
                // countdown is running.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
        // The button stays disabled until onFinish runs or a send fails.
        setSmsEnabled(false);
    }


    private void setSmsEnabled(boolean enabled) {
        smsCodeButton.setEnabled(enabled);
        smsCodeButton.setAlpha(enabled ? 1 : 0.5f);
        if (enabled) {
            // Only enabling resets the label; while disabled, the countdown text is left in place.
            smsCodeButton.setText("获取验证码");
        }
    }

    public void cancelTimer() {
        // Stops the ticks but leaves both buttons as they are.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void bind(View loginButton, TextView smsCodeButton) {
        this.loginButton = loginButton;
        this.smsCodeButton = smsCodeButton;
        setLoginEnabled(false);
        setSmsEnabled(true);
    }

    /**
     * 发送验证码请求
     *
     * @param mobile 手机号
     * @param type   验证码类型, 4:验证码登录
     */
    public void sendSmsCode(String mobile, int type) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        sendCodeRequest.mobile = mobile;
        sendCodeRequest.type = type;
        sendCodeRequest.device_code = DeviceIdHelper.getDeviceId();

        // The countdown starts before the reply arrives, which blocks repeated taps while the
        // request is in flight.
        startCountdown();

        sendCodeRequest.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel data, ApiError error) {
                // The base handling runs before this outcome is applied.
                super.onError(data, error);
                if (error == null) {
                    ToastUtil.showToast("验证码已发送");
                    setLoginEnabled(true);
                } else {
                    setLoginEnabled(false);
                    // On failure, the countdown stops at once instead of running the full minute,
                    // so the button becomes usable again.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    setSmsEnabled(true);
                }
            }
        });
    }
}
