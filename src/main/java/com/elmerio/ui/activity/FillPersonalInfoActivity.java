/*
 * Collects the profile a new account needs (avatar, nickname, birthday, profession and sex) and
 * submits it for registration, along with credentials passed in the launching Intent. The avatar
 * comes from the camera or the gallery, and both routes end in ClipPictureActivity, whose result
 * under request code 7 sets avatarPath and shows the image. The profession comes back from
 * SelectProfessionActivity under code 100. The birthday comes from a date dialog and is written
 * into birthdayView as yyyy-MM-dd. submit reads these views and fields, then on success stores a
 * LoginModel and starts the login.
 */
package com.elmerio.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.manager.login.LoginManager;
import com.elmerio.login.model.LoginModel;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.login.model.RegisterModel;
import com.elmerio.login.request.RegisterRequest;
import com.elmerio.ui.widget.BirthdayPickerDialog;
import com.elmerio.utils.DeviceIdHelper;
import com.elmerio.utils.DisplayUtils;
import com.elmerio.utils.Logger;
import com.zenrezo.vchat.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 注册-完善个人信息
 */
@SuppressLint("SimpleDateFormat")
public class FillPersonalInfoActivity extends BaseActivity {

    /**
     * Camera folder on external storage, set once in the static block; initPhotoUri builds the
     * capture file name inside it.
     */
    private final static String photoDirectory;
    private TextView birthdayView, professionView;
    private ImageView avatarView;
    private EditText nickView;
    /**
     * Filled from the profession screen's result and stays 0 until one is chosen; submit sends it
     * as a string.
     */
    private int professionId;
    /**
     * Camera output target, saved in onSaveInstanceState so that request 23 reads the same file
     * the camera wrote even if the activity was recreated meanwhile.
     */
    private Uri photoUri;
    /**
     * Path of the clipped avatar; stays null until request 7 returns a path, and submit refuses to
     * run while it is empty.
     */
    private String avatarPath;
    /**
     * Read from the launching Intent in onCreate and sent unchanged in the registration map.
     */
    private String password;
    /**
     * Must equal the literal 100 case in onActivityResult, or profession results would go
     * unhandled.
     */
    private final int professionRequestCode = 100;
    /**
     * "-1" means no choice yet and blocks submit; the selector sets "1" for boy and "2" for girl.
     */
    private String sex = "-1";

    private void initSexSelector() {
        final View girlView = findViewById(R.id.girl);
        final View boyView = findViewById(R.id.boy);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both views before selecting the tapped one leaves exactly one of the
                // two selected.
                girlView.setSelected(false);
                boyView.setSelected(false);
                v.setSelected(true);
                switch (v.getId()) {
                    case R.id.boy:
                        sex = "1";
                        break;
                    case R.id.girl:
                        sex = "2";
                        break;
                }
            }
        };
        girlView.setOnClickListener(onClickListener);
        boyView.setOnClickListener(onClickListener);
    }

    static {
        photoDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
    }

    private void initPhotoUri() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is "osc_" plus a timestamp to the second, so two captures within the same
        // second would share one file.
        String photoName = "osc_" + dateFormat.format(new Date()) + ".jpg";
        // Uri.fromFile gives a file: URI, whose getPath is the absolute file path later handed to
        // the clipper.
        photoUri = Uri.fromFile(new File(photoDirectory, photoName));
    }

    public void showBirthDayPicker() {
        String birthday = birthdayView.getText().toString();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = null;
        try {
            if (TextUtils.isEmpty(birthday)) {
                // An empty field only sets the picker's starting date; birthdayView stays empty
                // until a date is chosen.
                birthday = "1992-01-01";
            }
            // If parsing fails, curDate stays null and the dialog is built with a null Calendar.
            curDate = dateFormat.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = null;

        if (curDate != null) {
            c = Calendar.getInstance();
            c.setTime(curDate);
        }

        // The anonymous subclass overrides onDateSet to write the chosen date back into
        // birthdayView.
        BirthdayPickerDialog newFragment = new BirthdayPickerDialog(c) {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                super.onDateSet(view, year, month, day);
                Logger.infoWithTag("mimi","select year:"+year+
                        ";month:"+month+";day:"+day);
                // DatePicker months are zero-based, hence the +1; month < 9 means month+1 is a
                // single digit. For example, year 1992, month 0 and day 5 give "1992-01-05".
                String monthStr = month + 1 + "";

                if (month < 9) {
                    monthStr = "0" + monthStr;
                }

                String dayStr = day + "";
                // Pads days 1 to 9 to two digits, so day 5 becomes "05".
                if (day <= 9) {
                    dayStr = "0" + day;
                }

                String birthday = year + "-" + monthStr+ "-" + dayStr;
                birthdayView.setText(birthday);
            }
        };
        newFragment.show(getFragmentManager(), "datePicker");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored without
        // a toast.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery pick started from showCiperMethod.
                case 17:
                    if (data == null) return;
                    Uri uri = data.getData();
                    if (uri != null) {
                        // A URI with an authority is resolved to a file path through the
                        // MediaStore DATA column; one without an authority uses its own path.
                        if(!TextUtils.isEmpty(uri.getAuthority())) {
                            //查询选择图片
                            Cursor cursor = getContentResolver().query(
                                    uri,
                                    new String[]{MediaStore.Images.Media.DATA},
                                    null,
                                    null,
                                    null);
                            //返回 没找到选择图片
                            if (null == cursor) {
                                Toast.makeText(getApplicationContext(),"图片没找到", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //光标移动至开头 获取图片路径
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            // The path is null when the cursor is empty or lacks the column, and
                            // the break below then leads to the error toast.
                            String path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            if (path == null) {
                                break;
                            }
                            Intent intent = new Intent(FillPersonalInfoActivity.this, ClipPictureActivity.class);
                            intent.putExtra("path", path);
                            startActivityForResult(intent, 7);
                            return;
                        } else {
                            String path = uri.getPath();
                            if(path != null) {
                                Intent intent = new Intent(FillPersonalInfoActivity.this, ClipPictureActivity.class);
                                intent.putExtra("path", path);
                                startActivityForResult(intent, 7);
                                return;
                            }
                        }
                    }
                    // Reached when the URI is null or no path could be resolved; execution falls
                    // through to the error toast.
                    break;
                case 23:
                    // The camera has already written the image to photoUri, so its path goes
                    // straight to the clipper.
                    Intent intent = new Intent(this, ClipPictureActivity.class);
                    intent.putExtra("path", photoUri.getPath());
                    startActivityForResult(intent, 7);
                    return;
                case 100:
                    // Result of selectProfession: the id is stored for the request and the name is
                    // shown in professionView, which submit checks for emptiness.
                    professionId = data.getIntExtra("profession_id", 0);
                    String professionName = data.getStringExtra("name");
                    professionView.setText(professionName);
                    return;
                case 7:
                    // Result from ClipPictureActivity, which returns the clipped image path in the
                    // "path" extra.
                    if (data == null) {
                        Logger.error("mimi","error: data == null");
                        return;
                    }
                    String path = data.getStringExtra("path");
                    if(path != null) {
                        avatarPath = path;
                        Glide.with(avatarView.getContext())
                                .load(new File(path))
                                .apply(new RequestOptions().dontTransform())
                                .into(avatarView);
                        return;
                    }
                    break;
                default:
                    return;
            }
            // Only branches that break reach this toast; every successful branch returns before
            // it.
            showToast("选择照片异常！");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_personal_info);
        TitleView titleView = TitleView.getOrCreate(this);
        titleView.setTitle("完善信息");
        birthdayView = (TextView) findViewById(R.id.birthday);
        professionView = (TextView) findViewById(R.id.profession);
        avatarView = (ImageView) findViewById(R.id.avatar);
        nickView = (EditText) findViewById(R.id.nick);
        // Restoring the saved URI keeps a capture started before recreation readable; otherwise a
        // fresh file name is generated.
        if (savedInstanceState != null && savedInstanceState.containsKey("photoUri")) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        } else {
            initPhotoUri();
        }
        password = getIntent().getStringExtra("PasswordKey");
        initSexSelector();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    public void selectBirthDay(View view) {
        showBirthDayPicker();
    }

    public void selectProfession(View view) {
        Intent intent = new Intent(this, SelectProfessionActivity.class);
        startActivityForResult(intent, professionRequestCode);
    }

    /**
     * Offers two items: index 0 starts the camera (request 23) and index 1 starts the gallery
     * picker (request 17).
     */
    public void showCiperMethod(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String[] menu = new String[]{getString(R.string.avatar_take_photo),
                getString(R.string.avatar_choose_photo)};
        dialog.setTitle(R.string.avatar_edit_title);
        dialog.setItems(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT has the camera write the full image to photoUri, which case
                        // 23 then reads.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 23);
                        break;
                    case 1:
                        intent = new Intent();
                        /* 开启Pictures画面Type设定为image */
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        /* 取得相片后返回本画面 */
                        startActivityForResult(intent, 17);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setNegativeButton(com.hinim.nimavchat.R.string.cancel, null);
        dialog.create().show();
    }

    /**
     * Checks avatar, nickname, birthday, profession and sex in that order, and stops at the first
     * one missing with a toast.
     */
    public void submit(View view) {
        if (TextUtils.isEmpty(avatarPath)) {
            Toast.makeText(this,"请设置头像...",Toast.LENGTH_SHORT).show();
            return;
        }

        String nick = nickView.getText().toString();
        if (TextUtils.isEmpty(nick)){
            Toast.makeText(this,"请设置昵称...",Toast.LENGTH_SHORT).show();
            return;
        }

        String birthday = birthdayView.getText().toString();
        if (TextUtils.isEmpty(birthday)){
            Toast.makeText(this,"请选择生日...",Toast.LENGTH_SHORT).show();
            return;
        }
        String professionText = professionView.getText().toString();
        if (TextUtils.isEmpty(professionText)){
            Toast.makeText(this,"请选择职业...",Toast.LENGTH_SHORT).show();
            return;
        }
        if (sex.equals("-1")){
            Toast.makeText(this,"请选择性别...",Toast.LENGTH_SHORT).show();
            return;
        }
        // A LinkedHashMap keeps the parameters in insertion order; the avatar goes in as a File
        // and the other values as strings.
        Map<String, Object> requestMap = new LinkedHashMap<String, Object>();
        requestMap.put("access_token",getIntent().getStringExtra("AccessTokenKey"));
        requestMap.put("device_code",DeviceIdHelper.getDeviceId());
        requestMap.put("mobile",getIntent().getStringExtra("MobileKey"));
        requestMap.put("true_name",nick);
        requestMap.put("birth_day",birthday);
        requestMap.put("sex",sex);
        requestMap.put("profession_id",professionId+"");
        requestMap.put("password",password);
        requestMap.put("avatar",new File(avatarPath));
        showDefaultLoading();
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setBulkingParam(requestMap);
        registerRequest.execute(new ResponseCallback<RegisterModel>() {
            @Override
            public void onError(final RegisterModel data, ApiError error) {
                hideLoading();
                if(error == null){
                    DisplayUtils.cacheDirPath = data.avatar_url;
                    // Falls back to the mobile number from the launching Intent when the response
                    // leaves it empty.
                    final String phone = TextUtils.isEmpty(data.mobile) ? getIntent
                            ().getStringExtra("MobileKey") : data
                            .mobile;
                    final int userId = Integer.parseInt(data.user_id);
                    final String token = data.access_token;
                    // Saving the session and starting the login are posted to the main thread
                    // through ThreadUtils.runOnMain.
                    ThreadUtils.runOnMain(new Runnable(){
                        @Override
                        public void run() {
                            // The new LoginModel copies isHost from the stored session.
                            LoginManager.getInstance().saveLoginModel(new LoginModel
                                    (phone, userId+"", token).setIsHost(UserSessionHelper.loadLoginModel().isHost()));
                            LoginManager.getInstance().loginWithConfig(FillPersonalInfoActivity.this,new ResponseCallback<LoginModel>(){
                                @Override
                                public void onError(LoginModel data, ApiError error) {
                                    hideLoading();
                                    super.onError(data, error);
                                }
                            });
                        }
                    });
                }
                // Runs on both success and failure, after any success handling has been scheduled.
                super.onError(data, error);
            }
        });

    }
}
