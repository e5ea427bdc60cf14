/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, gender, birthday,
 * profession, interests and signature. onCreate loads the locally stored UserInfoModel into the
 * views, and each row click opens a dialog, a picker or another activity started for a result.
 * Nickname, gender, signature, birthday and profession edits go through an update method. Each one
 * posts to the profile update endpoint and, on success, changes the in-memory model, persists it
 * with saveModel, sets the modified flag and sends a code to messageHandler, which redraws the
 * row. Avatar changes chain the camera or gallery, then ClipPictureActivity, then an upload of the
 * cropped file and a fresh fetch of the user info. When the activity is destroyed with the
 * modified flag set, the latest model is posted on the EventBus.
 */
package com.elmerio.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.bussinesshelper.UserHelper;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.logic.biz.BizManager;
import com.elmerio.logic.httpresult.account.RsltUpdateUserInfoParams;
import com.elmerio.logic.image.ImageLoader;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.model.request.BirthdayParams;
import com.elmerio.model.request.ProfessionParams;
import com.elmerio.model.request.ProfileParams;
import com.elmerio.model.request.SexParams;
import com.elmerio.model.request.SignatureParams;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.user.request.UpdateUserInfoRequest;
import com.elmerio.ui.widget.BirthdayPickerDialog;
import com.elmerio.utils.DeviceIdHelper;
import com.elmerio.utils.Logger;
import com.elmerio.utils.TokenStore;
import com.network.model.BaseRsltParams;
import com.network.model.listener.ResultCallback;
import com.zenrezo.vchat.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Built once when the class loads, from the public external storage root; the camera is told
     * to write its photo into this folder through photoUri.
     */
    private static final String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

    private TextView titleView;

    private ImageView avatarView;
    private TextView nicknameView;
    private TextView genderView;
    private TextView birthdayView;
    private TextView professionView;
    private TextView interestView;
    private TextView signatureView;

    /**
     * Starts the screen without asking for a result, so the RESULT_OK set by edits only reaches
     * callers that use startActivityForResult.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }

    private UserInfoModel userInfo;

    /**
     * Set by each successful field update, by the avatar refresh and by any interests result;
     * onDestroy reads it to decide whether to broadcast the model.
     */
    private boolean modified;

    /**
     * Where the camera app is asked to save the photo for request 23; it is kept across recreation
     * in onSaveInstanceState so the file can still be found when the result arrives.
     */
    private Uri    photoUri;  

    /**
     * Path of the cropped image returned under request 7, read by uploadAvatar.
     */
    private String avatarPath;

    /**
     * Created during construction without an explicit Looper, so it is tied to the thread that
     * builds the activity and applies row refreshes there. Each case reads its field from
     * userInfo, which the update methods set before sending the code; 200 is the shared failure
     * code.
     */
    @SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 201:
                    // Marks the result as OK so a caller that started this screen for a result can
                    // tell the nickname changed.
                    EditUserInfoActivity.this.setResult(Activity.RESULT_OK);
                    nicknameView.setText(userInfo.true_name);
                    break;
                case 200:
                    showToast(R.string.modify_fail);
                    break;
                case 202:
                    EditUserInfoActivity.this.setResult(Activity.RESULT_OK);
                    showGender(userInfo.sex);
                    break;
                case 203:
                    signatureView.setText(userInfo.signature);
                    break;
                case 204:
                    birthdayView.setText(userInfo.birth_day);
                    break;
                case 209:
                    professionView.setText(userInfo.profession_name);
                    break;
                case 207:
                    EditUserInfoActivity.this.hideLoading();
                    ImageLoader.getInstance(EditUserInfoActivity.this).display(avatarView, userInfo.avatar, true);
                    break;
                case 208:
                    EditUserInfoActivity.this.hideLoading();
                    break;
            }
        }
    };

    /**
     * Sends only the profession id; the name is kept so the row can show it once the server
     * reports data.result == 1. The callback flow is shared by every update method: hide the
     * loading indicator, log and stop on a null response, toast the server message when status is
     * zero or below, otherwise apply the change locally and post 209, or post 200 when result is
     * not 1.
     */
    private void updateProfession(final String professionName, final int professionId) {
        final ProfessionParams params = new ProfessionParams();
        params.access_token = TokenStore.getAccessToken();
        // The user id comes from preferences, with 0 as the fallback when none is stored.
        params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        params.profession_id = professionId;
        BizManager.getInstance().request(ApiUrls.updateInfoUrl, params, new ResultCallback() {
            @Override
            public void onResult(BaseRsltParams rsltParams) {

                hideLoading();
                if (rsltParams == null) {
                    Logger.error("EditUserInfoActivity", "getUserInfo fail: params == null");
                    return;
                }

                if (rsltParams.status <= 0) {
                    showToast(rsltParams.msg);
                    return;
                }

                // The cast relies on the result class passed as the last argument to request.
                final RsltUpdateUserInfoParams result = (RsltUpdateUserInfoParams) rsltParams;
                if (result.data.result == 1) {
                    userInfo.profession_id = professionId;
                    userInfo.profession_name = professionName;
                    // Persisting before posting means a later readModel, such as the one in the
                    // interests result, sees the new value.
                    userInfo.saveModel();
                    modified = true;
                    messageHandler.sendEmptyMessage(209);
                } else {
                    messageHandler.sendEmptyMessage(200);
                }
            }
        }, RsltUpdateUserInfoParams.class);
    }

    /**
     * 显示兴趣取向
     */
    private void showInterests(List<UserInfoModel.InterestItem> interests) {
        // Joins the names with commas and drops the trailing one; names music and film give
        // music,film, and an empty list leaves the view blank.
        StringBuilder builder = new StringBuilder();
        for (UserInfoModel.InterestItem item : interests) {
            builder.append(item.name);
            builder.append(",");
        }

        // The length check keeps an empty builder from being cut to a negative length.
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        interestView.setText(builder.toString());
    }

    /**
     * Only 2 shows female; 1, 0 or any other value shows male.
     */
    private void showGender(int gender) {
        if (gender == 2) {
            genderView.setText(R.string.female);
        } else {
            genderView.setText(R.string.male);
        }
    }

    /**
     * Sends the new nickname as both username and true_name; on success it is stored in true_name,
     * the activity result is set and 201 is posted.
     */
    private void updateNickname(final String nickname) {
        final ProfileParams params = new ProfileParams();
        params.access_token = TokenStore.getAccessToken();
        params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        params.username = nickname;
        params.true_name = nickname;
        BizManager.getInstance().request(ApiUrls.updateInfoUrl, params, new ResultCallback() {
            @Override
            public void onResult(BaseRsltParams rsltParams) {
                hideLoading();
                if (rsltParams == null) {
                    Logger.error("EditUserInfoActivity", "getUserInfo fail: params == null");
                    return;
                }

                if (rsltParams.status <= 0) {
                    showToast(rsltParams.msg);
                    return;
                }

                final RsltUpdateUserInfoParams result = (RsltUpdateUserInfoParams) rsltParams;
                if (result.data.result == 1) {
                    userInfo.true_name = nickname;
                    userInfo.saveModel();
                    modified = true;
                    messageHandler.sendEmptyMessage(201);
                    setResult(Activity.RESULT_OK);
                } else {
                    messageHandler.sendEmptyMessage(200);
                }
            }
        }, RsltUpdateUserInfoParams.class);
    }

    /**
     * Sends the sex code chosen in the gender dialog, 1 or 2, and on success posts 202, which
     * redraws the row through showGender.
     */
    private void updateGender(final int sex) {
        final SexParams params = new SexParams();
        params.access_token = TokenStore.getAccessToken();
        params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        params.sex = sex;
        BizManager.getInstance().request(ApiUrls.updateInfoUrl, params, new ResultCallback() {
            @Override
            public void onResult(BaseRsltParams rsltParams) {
                hideLoading();
                if (rsltParams == null) {
                    Logger.error("EditUserInfoActivity", "getUserInfo fail: params == null");
                    return;
                }

                if (rsltParams.status <= 0) {
                    showToast(rsltParams.msg);
                    return;
                }

                final RsltUpdateUserInfoParams result = (RsltUpdateUserInfoParams) rsltParams;
                if (result.data.result == 1) {
                    userInfo.sex = sex;
                    userInfo.saveModel();
                    modified = true;
                    messageHandler.sendEmptyMessage(202);
                } else {
                    messageHandler.sendEmptyMessage(200);
                }
            }
        }, RsltUpdateUserInfoParams.class);
    }

    /**
     * Posts 203 on success; an empty signature reaches here, because the dialog does not reject
     * it.
     */
    private void updateSignature(final String signature) {
        final SignatureParams params = new SignatureParams();
        params.access_token = TokenStore.getAccessToken();
        params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        params.signature = signature;
        BizManager.getInstance().request(ApiUrls.updateInfoUrl, params, new ResultCallback() {
            @Override
            public void onResult(BaseRsltParams rsltParams) {
                hideLoading();
                if (rsltParams == null) {
                    Logger.error("EditUserInfoActivity", "getUserInfo fail: params == null");
                    return;
                }

                if (rsltParams.status <= 0) {
                    showToast(rsltParams.msg);
                    return;
                }

                final RsltUpdateUserInfoParams result = (RsltUpdateUserInfoParams) rsltParams;
                if (result.data.result == 1) {
                    userInfo.signature = signature;
                    userInfo.saveModel();
                    modified = true;
                    messageHandler.sendEmptyMessage(203);
                    setResult(Activity.RESULT_OK);
                } else {
                    messageHandler.sendEmptyMessage(200);
                }
            }
        }, RsltUpdateUserInfoParams.class);
    }

    /**
     * Expects birthDay already formatted as yyyy-MM-dd by the picker; on success it is stored and
     * 204 is posted.
     */
    private void updateBirthday(final String birthDay) {
        final BirthdayParams params = new BirthdayParams();
        params.access_token = TokenStore.getAccessToken();
        params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        params.birth_day = birthDay;
        BizManager.getInstance().request(ApiUrls.updateInfoUrl, params, new ResultCallback() {
            @Override
            public void onResult(BaseRsltParams rsltParams) {
                hideLoading();
                if (rsltParams == null) {
                    Logger.error("EditUserInfoActivity", "getUserInfo fail: params == null");
                    return;
                }

                if (rsltParams.status <= 0) {
                    showToast(rsltParams.msg);
                    return;
                }

                final RsltUpdateUserInfoParams result = (RsltUpdateUserInfoParams) rsltParams;
                if (result.data.result == 1) {
                    userInfo.birth_day = birthDay;
                    userInfo.saveModel();
                    modified = true;
                    messageHandler.sendEmptyMessage(204);
                } else {
                    messageHandler.sendEmptyMessage(200);
                }
            }
        }, RsltUpdateUserInfoParams.class);
    }

    /**
     * Must run before showUserInfo, which writes into these views.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        avatarView = (ImageView) findViewById(R.id.avatar);
        nicknameView = (TextView) findViewById(R.id.nick);
        genderView = (TextView) findViewById(R.id.gender);
        birthdayView = (TextView) findViewById(R.id.birthday);
        professionView = (TextView) findViewById(R.id.profession);
        interestView = (TextView) findViewById(R.id.interest);
        signatureView = (TextView) findViewById(R.id.signature);
    }

    /**
     * Fills every row from the model stored on the device; without one there is nothing to edit,
     * so the activity finishes.
     */
    private void showUserInfo() {
        titleView.setText(R.string.edit_user_info);

        userInfo = UserInfoModel.readModel(UserInfoModel.class);
        if (userInfo == null) {
            Logger.error("EditUserInfoActivity", "user is null");
            finish();
            return;
        }
        ImageLoader.getInstance(this).display(avatarView, userInfo.avatar, true);
        nicknameView.setText(userInfo.true_name);
        showGender(userInfo.sex);
        birthdayView.setText(userInfo.birth_day);
        professionView.setText(userInfo.profession_name);
        // interestlist may be absent from the stored model, so the interests row is only filled
        // when it exists.
        if (userInfo.interestlist != null) {
            showInterests(userInfo.interestlist);
        }
        signatureView.setText(userInfo.signature);
    }

    /**
     * Each row routes its click to onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        findViewById(R.id.back_layout).setOnClickListener(this);
        findViewById(R.id.avatar_layout).setOnClickListener(this);
        findViewById(R.id.nick_layout).setOnClickListener(this);
        findViewById(R.id.gender_layout).setOnClickListener(this);
        findViewById(R.id.birthday_layout).setOnClickListener(this);
        findViewById(R.id.profession_layout).setOnClickListener(this);
        findViewById(R.id.signature_layout).setOnClickListener(this);
        findViewById(R.id.interest_layout).setOnClickListener(this);
    }

    /**
     * Reuses the shared edit layout, prefilled with the current nickname and the cursor placed at
     * its end.
     */
    private void showNicknameDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.edit_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_text);
        if (!TextUtils.isEmpty(userInfo.true_name)) {
            editText.setText(userInfo.true_name);
            editText.setSelection(userInfo.true_name.length());
        }

        new AlertDialog.Builder(this).setTitle(R.string.modify_nickname)
                .setView(view)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String nickname = editText.getText().toString();
                                // An empty nickname is rejected with a toast; the dialog still
                                // closes, because the positive button dismisses it.
                                if (TextUtils.isEmpty(nickname)) {
                                    showToast(R.string.nickname_can_not_empty);
                                    return;
                                }

                                // No request is sent when the text is unchanged, so the loading
                                // indicator is only shown when updateNickname's callback will hide
                                // it.
                                if (!TextUtils.equals(userInfo.true_name, nickname)) {
                                    showLoading(R.string.modifying);
                                    updateNickname(nickname);
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Maps the stored sex code to a list index: 1 selects the first item, and anything else, 0
     * included, selects the second.
     */
    private void showGenderDialog() {
        int checked;
        if (userInfo.sex == 1) {
            checked = 0;
        } else {
            checked = 1;
        }
        // setSingleChoiceItems does not close the dialog, so the listener keeps the latest tap for
        // the positive button to read.
        final GenderChoiceListener listener = new GenderChoiceListener(checked);
        new AlertDialog.Builder(this).setTitle(R.string.modify_gender)
                .setSingleChoiceItems(R.array.gender, checked, listener)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int index = listener.getSelectedIndex();
                                int sex = 1;
                                // Turns the index back into a sex code: 0 gives 1 and 1 gives 2;
                                // any other index keeps the default of 1.
                                switch (index) {
                                    case 0:
                                        sex = 1;
                                        break;
                                    case 1:
                                        sex = 2;
                                        break;
                                }

                                // Only a changed value triggers the loading indicator and the
                                // request.
                                if (userInfo.sex != sex) {
                                    showLoading(R.string.modifying);
                                    updateGender(sex);
                                }
                            }
                        })
                .create()
                .show();
    }

    /**
     * Follows the nickname dialog but without the empty check, so a signature can be cleared.
     */
    private void showSignatureDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.edit_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_text);
        editText.setHint(R.string.signature_hint);
        if (!TextUtils.isEmpty(userInfo.signature)) {
            editText.setText(userInfo.signature);
            editText.setSelection(userInfo.signature.length());
        }

        new AlertDialog.Builder(this).setTitle(R.string.modify_signature)
                .setView(view)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String signature = editText.getText().toString();
                                if (!TextUtils.equals(userInfo.signature, signature)) {
                                    showLoading(R.string.modifying);
                                    updateSignature(signature);
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Names the file osc_ plus the current time formatted as yyyyMMddHHmmss and .jpg, inside
     * cameraDir; the file itself is not created here.
     */
    private void createPhotoUri() {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = "osc_" + timeStamp + ".jpg";

        photoUri = Uri.fromFile(new File(cameraDir, fileName));
    }

    /**
     * Sends the device id and the cropped file in insertion order, which the LinkedHashMap keeps.
     * The callback reports through onError, and a null error is taken as success: a toast is shown
     * and refreshUserInfo is chained. The superclass handling runs in every case.
     */
    private void uploadAvatar() {
        Map<String, Object> bodyParams = new LinkedHashMap<>();
        bodyParams.put("device_code", DeviceIdHelper.getDeviceId());
        bodyParams.put("avatar", new File(avatarPath));

        showDefaultLoading();

        UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
        updateUserInfoRequest.setBulkingParam(bodyParams);
        updateUserInfoRequest.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel result, ApiError error) {
                hideLoading();
                if (error == null) {
                    showToast("修改头像成功");
                    refreshUserInfo();
                }
                super.onError(result, error);
            }
        });
    }

    /**
     * 刷新用户信息
     * <p>
     * 在设置头像后刷新用户信息
     */
    private void refreshUserInfo() {
        // Fetches the profile with true as the first argument. On a null error it swaps in the
        // returned model, marks the screen modified and redraws the avatar.
        UserHelper.fetchUserInfo(true, new ResponseCallback<UserInfoModel>() {
            @Override
            public void onError(UserInfoModel result, ApiError error) {
                super.onError(result, error);
                hideLoading();
                if (error == null) {
                    userInfo = result;
                    modified = true;
                    ImageLoader.getInstance(EditUserInfoActivity.this).display(avatarView, userInfo.avatar, true);
                }
            }
        });
    }

    /**
     * Offers two items whose positions choose the request. 0 starts the camera with photoUri as
     * EXTRA_OUTPUT under request 23, and 1 opens a gallery picker for images under request 17;
     * both results come back to onActivityResult.
     */
    private void showCiperMethod() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = new String[]{getString(R.string.avatar_take_photo), getString(R.string.avatar_choose_photo)};
        builder.setTitle(R.string.avatar_edit_title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 23);
                        break;
                    case 1:
                        Intent choosePictureIntent = new Intent();
                        choosePictureIntent.setAction(Intent.ACTION_PICK);
                        choosePictureIntent.setType("image/*");
                        startActivityForResult(choosePictureIntent, 17);
                        break;
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Parses the stored birthday as yyyy-MM-dd to seed the picker; an empty or unparseable value
     * leaves the calendar null, and a parse error is only printed.
     */
    public void showBirthdayPicker() {
        final String birthDay = userInfo.birth_day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            if (!TextUtils.isEmpty(birthDay))
                date = sdf.parse(birthDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = null;
        if (date != null) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }

        new BirthdayPickerDialog(calendar) {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateSet(view, year, monthOfYear, dayOfMonth);
                Logger.infoWithTag("EditUserInfoActivity", "select year:" + year + ";month:" + monthOfYear + ";day:" + dayOfMonth);

                // monthOfYear is zero-based, so it is shifted by one, and month and day are padded
                // to two digits; year 1990, monthOfYear 0 and day 5 give 1990-01-05.
                int month = monthOfYear + 1;
                String monthStr = month + "";
                if (month <= 9) {
                    monthStr = "0" + month;
                }

                String dayStr = dayOfMonth + "";
                if (dayOfMonth <= 9) {
                    dayStr = "0" + dayOfMonth;
                }

                String birthDay = year + "-" + monthStr + "-" + dayStr;
                // Skips the request when the picked date matches the stored one.
                if (!TextUtils.equals(userInfo.birth_day, birthDay)) {
                    showLoading(R.string.modifying);
                    updateBirthday(birthDay);
                }
            }
        }.show(getFragmentManager(), "datePicker");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        Intent clipPic = null;
        switch (requestCode) {
            case 17: {
                if (data == null)
                    return;

                Uri selectedImageUri = data.getData();
                String imagePath;
                // A URI with an authority is resolved through the content resolver to the file
                // path in its DATA column; one without, such as a file URI, is used as a path
                // directly.
                if (!TextUtils.isEmpty(selectedImageUri.getAuthority())) {
                    Cursor cursor = getContentResolver().query(
                            selectedImageUri,
                            new String[]{android.provider.MediaStore.Images.ImageColumns.DATA},
                            null, null, null);
                    if (null == cursor) {
                        Toast.makeText(getApplicationContext(), "图片没找到", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // A cursor with no rows and one lacking the DATA column both end with the same
                    // toast, and the cursor is closed before returning.
                    if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
                        cursor.close();
                        Toast.makeText(getApplicationContext(), "图片没找到", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    cursor.close();
                    clipPic = new Intent(this, ClipPictureActivity.class);
                    clipPic.putExtra("path", imagePath);
                } else {
                    clipPic = new Intent(this, ClipPictureActivity.class);
                    clipPic.putExtra("path", selectedImageUri.getPath());
                }
                startActivityForResult(clipPic, 7);
            }
            break;
            // The camera gives back no path of its own here; it wrote to photoUri, so that path is
            // handed to the crop screen.
            case 23: {
                clipPic = new Intent(this, ClipPictureActivity.class);
                clipPic.putExtra("path", photoUri.getPath());
                startActivityForResult(clipPic, 7);
            }
            break;
            case 7: {
                if (data != null) {
                    // The crop screen returns the cropped file path under the path extra.
                    String imagePath = data.getStringExtra("path");
                    EditUserInfoActivity.this.avatarPath = imagePath;
                    showLoading(R.string.modifying);
                    uploadAvatar();
                }
            }
            break;
            case 100: {
                // Reloads the stored model instead of reading the result intent, and marks the
                // screen modified even when no model is stored.
                UserInfoModel stored = UserInfoModel.readModel(UserInfoModel.class);
                modified = true;
                if (stored != null) {
                    userInfo = stored;
                    showInterests(userInfo.interestlist);
                }
            }
            break;
            case 1000: {
                // The profession screen returns the id, 0 if missing, and the name, and both go to
                // updateProfession.
                int professionId = data.getIntExtra("profession_id", 0);
                String professionName = data.getStringExtra("name");
                showLoading(R.string.modifying);
                updateProfession(professionName, professionId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the interests and profession rows leave this screen; their results come back as
        // requests 100 and 1000.
        Intent intent;
        switch (v.getId()) {
            case R.id.back_layout:
                this.finish();
                break;
            case R.id.avatar_layout:
                showCiperMethod();
                break;
            case R.id.nick_layout:
                showNicknameDialog();
                break;
            case R.id.gender_layout:
                showGenderDialog();
                break;
            case R.id.birthday_layout:
                showBirthdayPicker();
                break;
            case R.id.signature_layout:
                showSignatureDialog();
                break;
            case R.id.interest_layout:
                intent = new Intent(this, InterestActivity.class);
                this.startActivityForResult(intent, 100);
                break;
            case R.id.profession_layout:
                intent = new Intent(this, SelectProfessionActivity.class);
                this.startActivityForResult(intent, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_info);
        bindViews();
        showUserInfo();
        bindClickListeners();

        if (savedInstanceState != null && savedInstanceState.containsKey("photoUri")) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        } else {
            createPhotoUri();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves photoUri for the restore in onCreate.
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onDestroy() {
        // Broadcasts the current model only when something changed, posting it before
        // super.onDestroy runs.
        if (modified) {
            EventBus.getDefault().post(new EventMessages.UserInfoUpdate(userInfo));
        }
        super.onDestroy();
    }

    /**
     * Remembers the item currently chosen in the gender dialog.
     */
    private class GenderChoiceListener implements DialogInterface.OnClickListener {

        /**
         * Starts at the index the dialog preselects, so pressing OK without tapping keeps the
         * current value.
         */
        private int selectedIndex = 0;

        public GenderChoiceListener(int index) {
            this.selectedIndex = index;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped item's position in the gender array.
            this.selectedIndex = which;
        }
    }
}
