/*
 * Runs phone log-in with an SMS code. The code button asks SmsCodeHelper to send a type 4 code.
 * The log-in button passes the phone text and code text to LoginController.loginBySms.
 * SmsCodeHelper is bound to both buttons: it keeps log-in disabled until a code has been sent and
 * counts the code button down, and its timer is cancelled in onDestroy. A KeyboardHeightObserver
 * shifts the content root up by the keyboard height while the keyboard is shown and restores it
 * when the keyboard hides. The guest button goes through the same log-in path with a null phone
 * and a null code.
 */
package com.elmerio.hilogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.mmbaselib.c.StatusBarUtil;
import com.elmerio.base.BaseActivity;
import com.elmerio.basemodule.manager.login.LoginController;
import com.elmerio.basemodule.manager.login.LoginResultHandler;
import com.elmerio.hiview.MovingImageView;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.KeyboardHeightObserver;
import com.elmerio.utils.Logger;
import com.zenrezo.vchat.R;

public class HiUserLoginActivity extends BaseActivity {

    private EditText phoneInput;
    private EditText passwordInput;
    private TextView smsCodeButton;
    private View loginButton;
    /**
     * The helper uses the buttons it is given in bind, so bind in onCreate must run before any
     * code is sent.
     */
    SmsCodeHelper smsCodeHelper = new SmsCodeHelper();

    private MovingImageView movingImage;

    private KeyboardHeightObserver keyboardHelper;
    private View contentRoot;

    /**
     * Moves the whole content root up by the keyboard height so the form stays above the keyboard;
     * for example, a 700 px keyboard sets the top margin to -700.
     */
    KeyboardHeightObserver.KeyboardListener keyboardListener = new KeyboardHeightObserver.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyBoardheight) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentRoot.getLayoutParams();
            layoutParams.topMargin = -keyBoardheight;
            contentRoot.setLayoutParams(layoutParams);
            Logger.debug("mimi", "keyBoardheight=" + keyBoardheight);
        }

        @Override
        public void onKeyboardHidden(int oldKeyBoardheight) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentRoot.getLayoutParams();
            // setLayoutParams is skipped when the margin is already 0, so no relayout is requested
            // for nothing.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                contentRoot.setLayoutParams(layoutParams);
            }
            Logger.debug("mimi", "oldKeyBoardheight=" + oldKeyBoardheight);
        }
    };

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, HiUserLoginActivity.class));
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
        setContentView(R.layout.activity_hi_user_login);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_psw);
        smsCodeButton = (TextView) findViewById(R.id.tv_get_sms_code);
        movingImage = (MovingImageView) findViewById(R.id.moving_img);
        contentRoot = findViewById(R.id.fl_content_root);

        loginButton = findViewById(R.id.tv_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, including when it is empty; no check is
                // made here before the request.
                login(phoneInput.getText().toString(), passwordInput.getText().toString());
            }
        });

        // setRawInputType asks for a numeric keyboard without changing how the text in either
        // field is displayed.
        phoneInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        findViewById(R.id.tv_guest_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest log-in reuses the SMS path, with null for both phone and code.
                login(null, null);
            }
        });
        ImageLoader.load(getResources().getDrawable(R.drawable.mimi_logo), (ImageView) findViewById(R.id.login_logo), 18);

        smsCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString();
                // Type 4 is the log-in code type described in SmsCodeHelper. Focus then moves to
                // the code field so the user can type the code next.
                smsCodeHelper.sendSmsCode(phone, 4);
                passwordInput.requestFocus();
            }
        });

        // Binding disables the log-in button and enables the code button until a send succeeds.
        smsCodeHelper.bind(loginButton, smsCodeButton);


        // Listening starts here and stops in onDestroy. The listener writes to contentRoot, which
        // must therefore be assigned above.
        keyboardHelper = new KeyboardHeightObserver(this);
        keyboardHelper.setListener(keyboardListener);
        keyboardHelper.startListening();

    }

    private void login(String phone, String password) {

        // The indicator is shown before the attempt starts, and each of the two final callbacks
        // below hides it.
        showDefaultLoading();
        LoginController loginHelper = new LoginController(getActivity());
        loginHelper.setCallback(new LoginResultHandler() {
            @Override
            public void onFinalSuccess() {
                hideLoading();
                super.onFinalSuccess();
            }

            @Override
            public void onFinalFailed() {
                super.onFinalFailed();
                hideLoading();
            }
        });
        // Each call builds a fresh controller and handler; phone and password arrive as given by
        // the caller.
        loginHelper.loginBySms(getActivity(), phone, password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further countdown ticks from writing to the button after the activity
        // is gone.
        if (smsCodeHelper != null) {
            smsCodeHelper.cancelTimer();
        }
        keyboardHelper.stopListening();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here pairs with restart in onResume, so the image animates only in the
        // foreground.
        movingImage.stopAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        movingImage.restart();
    }
}
