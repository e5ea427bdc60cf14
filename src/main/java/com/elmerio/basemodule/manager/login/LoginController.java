package com.elmerio.basemodule.manager.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.hilogin.activity.ProfileFillInActivity;
import com.elmerio.login.model.LoginModel;
import com.elmerio.login.model.RegisterModel;
import com.elmerio.login.request.LoginRequest;
import com.elmerio.login.request.RegisterRequest;
import com.elmerio.navigation.ActivityRoutes;
import com.elmerio.utils.DeviceIdHelper;
import com.elmerio.utils.TokenStore;


import java.io.File;
import java.util.Collections;

/**
 * Logs in as a guest, by phone and SMS code, or by registering a new number, then opens home.
 */
public class LoginController {
    private final Activity activity;
    private LoginResultHandler callback = new LoginResultHandler();

    public LoginController(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(LoginResultHandler callback) {
        this.callback = callback;
    }

    public static boolean isTokenCached() {
        return !TextUtils.isEmpty(TokenStore.getAccessToken());
    }

    /**
     * Guest log-in, bound to this device.
     */
    public void retryLogin() {
        loginBySms(activity, null, null);
    }

    /**
     * With no mobile and code the server logs the device in as a guest.
     */
    public void loginBySms(Activity activity, final String mobile, final String smsCode) {
        LoginRequest request = new LoginRequest();
        request.mobile = mobile;
        request.sms_code = smsCode;
        request.device_code = DeviceIdHelper.getDeviceId();
        if (mobile != null) {
            // Empty fields are dropped from the encrypted ones: the number goes plain too, so the
            // server tells an SMS log-in with no number from a guest's.
            request.setBulkingParam(Collections.<String, Object>singletonMap("mobile", mobile));
        }
        request.exe(new ResponseCallback<LoginModel>() {
            @Override
            public void onError(LoginModel model, ApiError error) {
                super.onError(model, error);
                if (error != null) {
                    callback.onFinalFailed();
                } else if (!model.isComplete()) {
                    ProfileFillInActivity.start(LoginController.this.activity, mobile, smsCode);
                    callback.onFinalSuccess();
                } else {
                    onLogin(model);
                }
            }
        });
    }

    /**
     * Registers a new number; the avatar is a picked file or a suggested URL.
     */
    public void loginByFillProfile(Boolean isFemale, boolean avatarIsLocalFile, String avatarPath, String userName,
                                   final String mobile, String smsCode) {
        RegisterRequest request = new RegisterRequest();
        request.mobile = mobile;
        request.sms_code = smsCode;
        request.username = userName;
        request.sex = Boolean.TRUE.equals(isFemale) ? "2" : "1";
        if (avatarIsLocalFile) {
            request.avatar = new File(avatarPath);
        } else {
            request.avatar_url = avatarPath;
        }
        request.device_code = DeviceIdHelper.getDeviceId();
        request.exe(new ResponseCallback<RegisterModel>() {
            @Override
            public void onError(RegisterModel model, ApiError error) {
                super.onError(model, error);
                if (error != null) {
                    callback.onFinalFailed();
                } else {
                    LoginModel login = new LoginModel(TextUtils.isEmpty(model.mobile) ? mobile : model.mobile,
                            model.user_id, model.access_token);
                    login.user_type = "1";
                    onLogin(login);
                }
            }
        });
    }

    private void onLogin(LoginModel model) {
        LoginManager.getInstance().saveLoginModel(model);
        LoginManager.getInstance().onLoggedIn();
        Intent intent = new Intent(activity, ActivityRoutes.getHomeActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        callback.onFinalSuccess();
    }
}
