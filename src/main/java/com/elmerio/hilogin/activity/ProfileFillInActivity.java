/*
 * Collects gender, avatar and nickname for a new account, then submits them together with the
 * mobile and code passed in the intent. On create, it fetches UserGetreginfoRsp, and applyRegInfo
 * fills the avatar and name from it; on a fresh fetch with no gender chosen, it selects male.
 * Switching gender replaces the avatar and name only while they still equal a suggested value, so
 * a picked photo or a typed name is kept. A picked avatar arrives through onActivityResult. Submit
 * checks gender, avatar and name in that order before calling LoginController.loginByFillProfile.
 */
package com.elmerio.hilogin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elmerio.View.TitleView;
import com.elmerio.View.dialog.ListDialog;
import com.elmerio.View.picker.ImagePickerHelper;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.manager.login.LoginController;
import com.elmerio.basemodule.manager.login.LoginResultHandler;
import com.elmerio.hilogin.UserGetreginfoRequest;
import com.elmerio.hilogin.UserGetreginfoRsp;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.KeyboardUtils;
import com.elmerio.utils.ToastUtil;
import com.zenrezo.vchat.R;

public class ProfileFillInActivity extends BaseActivity {

    private Button maleButton;
    private Button femaleButton;
    private EditText nameInput;
    private ImageView avatarView;
    private ImagePickerHelper imagePicker;
    /**
     * Holds the last fetched suggestion. It is null until the first successful request, and while
     * it is null applyRegInfo does nothing.
     */
    private UserGetreginfoRsp regInfo;

    private String mobile, smsCode;
    private String avatarPath;
    /**
     * True when avatarPath came from the image picker, false when it is a suggested URL; the value
     * is passed along on submit.
     */
    private boolean avatarFromPicker;

    /**
     * The mobile and code travel as intent extras under these keys and are read back in onCreate.
     */
    public static void start(Context activity, String mobile, String smsCode) {
        Intent intent = new Intent(activity, ProfileFillInActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("sms_code", smsCode);
        activity.startActivity(intent);
    }

    /**
     * Records the path being shown, so that applyRegInfo's comparisons and the submit check see
     * the current avatar.
     */
    private void loadAvatar(String path, boolean fromSdcard) {
        ImageLoader.load(getActivity(), path).into(avatarView);
        avatarPath = path;
        avatarFromPicker = fromSdcard;
    }


    /**
     * With checkText true (a fresh fetch), the avatar and name are overwritten unconditionally.
     * With false (a gender switch), each is replaced only if it still matches one of the two
     * suggestions.
     */
    private void applyRegInfo(boolean checkText) {
        if (regInfo == null) {
            return;
        }

        // On a fresh fetch with no gender chosen, male is selected.
        if (getGender() == null && checkText) {
            setGenderSelected(false);
        }

        if (getGender() != null) {
            boolean isFemale = getGender();
            // Example: after a fetch with male selected, avatarPath equals avatar_url_1, so
            // tapping female matches it and loads avatar_url_2. After a picker photo, the path
            // matches neither URL, so the photo is kept.
            if (checkText || TextUtils.equals(regInfo.avatar_url_1, avatarPath) || TextUtils.equals(regInfo.avatar_url_2, avatarPath)) {
                loadAvatar(isFemale ? regInfo.avatar_url_2 : regInfo.avatar_url_1, false);
            }

            // The same rule applies to the name: a typed nickname that matches neither suggestion
            // survives a gender switch.
            if (checkText || nameInput.getText().toString().equals(regInfo.username_2) || nameInput.getText().toString().equals(regInfo.username_1)) {
                nameInput.setText(isFemale ? regInfo.username_2 : regInfo.username_1);
                // Moves the cursor to the end of the inserted name.
                nameInput.setSelection(nameInput.length());
            }
        }
    }

    /**
     * Keeps exactly one of the two gender buttons selected.
     */
    private void setGenderSelected(boolean female) {
        femaleButton.setSelected(female);
        maleButton.setSelected(!female);
    }

    private void requestRegInfo() {
        UserGetreginfoRequest request = new UserGetreginfoRequest();
        showDefaultLoading();
        // The result arrives in onError. A null error is treated as success and stores the data;
        // the indicator is hidden in both cases.
        request.exe(new ResponseCallback<UserGetreginfoRsp>() {
            @Override
            public void onError(UserGetreginfoRsp data, ApiError error) {
                if (error == null) {
                    regInfo = data;
                    applyRegInfo(true);
                }
                hideLoading();
            }
        });
    }

    @Override
    protected boolean ensureLoggedIn() {
        return true;
    }

    /**
     * Returns true for female, false for male, and null when neither or both buttons are selected;
     * callers treat null as no choice.
     */
    public Boolean getGender() {
        if (femaleButton.isSelected() && !maleButton.isSelected()) {
            return true;
        } else if (!femaleButton.isSelected() && maleButton.isSelected()) {
            return false;
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker handles the result first, which fills its selection. Only the first image is
        // used, which matches the limit of 1 set in onCreate.
        imagePicker.handleResult(requestCode, resultCode, data);
        if (!imagePicker.getSelectedImages().isEmpty()) {
            loadAvatar(imagePicker.getSelectedImages().get(0).path, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves picker state so that restoreState in onCreate can read it back after the activity
        // is recreated.
        imagePicker.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_fill_in);

        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("sms_code");

        TitleView titleView = TitleView.getOrCreate(this);
        titleView.setTitle("填写资料");

        femaleButton = (Button) findViewById(R.id.cb_female);
        maleButton = (Button) findViewById(R.id.cb_male);
        nameInput = (EditText) findViewById(R.id.et_user_name);
        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the gender that is already selected are ignored, so applyRegInfo does
                // not run again.
                if (!femaleButton.isSelected()) {
                    setGenderSelected(true);
                    applyRegInfo(false);
                }
            }
        });

        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!maleButton.isSelected()) {
                    setGenderSelected(false);
                    applyRegInfo(false);
                }
            }
        });

        imagePicker = new ImagePickerHelper(this);
        // Restoring happens in onCreate, before any onActivityResult call reaches handleResult.
        imagePicker.restoreState(savedInstanceState);
        imagePicker.setSelectLimit(1);

        avatarView = (ImageView) findViewById(R.id.avatar_take_photo);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ListDialog.Builder(getActivity()).setItems(new CharSequence[]{"拍照", "从相册选择"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Index 0 is the camera item; any other index opens the gallery.
                                if (which == 0) {
                                    imagePicker.openCamera();
                                } else {
                                    imagePicker.openGallery();
                                }
                            }
                        }).create().show();
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean gender = getGender();
                // Reads the field into a local of the same name, which shadows it for the rest of
                // this handler.
                String avatarPath = ProfileFillInActivity.this.avatarPath;
                String userName = nameInput.getText().toString();

                // Checks run in the order gender, avatar, name. The first one that fails shows a
                // toast, and nothing is sent.
                if (gender == null) {
                    ToastUtil.showToast("请选择性别");
                } else if (TextUtils.isEmpty(avatarPath)) {
                    ToastUtil.showToast("请选择头像");
                } else if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast("请输入昵称");
                } else {
                    LoginController loginHelper = new LoginController(getActivity());
                    showDefaultLoading();
                    loginHelper.setCallback(new LoginResultHandler() {
                        @Override
                        public void onFinalSuccess() {
                            super.onFinalSuccess();
                            hideLoading();
                        }

                        @Override
                        public void onFinalFailed() {
                            super.onFinalFailed();
                            hideLoading();
                        }
                    });
                    // avatarFromPicker tells the controller whether avatarPath came from the
                    // picker or from a suggestion.
                    loginHelper.loginByFillProfile(gender, avatarFromPicker, avatarPath, userName, mobile, smsCode);
                }
            }
        });

        findViewById(R.id.iv_random).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new fetch replaces regInfo, and because checkText is true it overwrites the
                // avatar and name even if the user changed them.
                requestRegInfo();
            }
        });

        requestRegInfo();

        KeyboardUtils.installTouchHandler(this);
    }
}
