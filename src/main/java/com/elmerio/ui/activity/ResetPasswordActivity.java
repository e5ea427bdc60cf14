/*
 * Lets the user change their password: sumbit checks the two fields locally, then sends the stored
 * user id, access token, old and new password to the reset endpoint through BizManager. The
 * callback shows the outcome and closes the screen only on success.
 */
package com.elmerio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmerio.base.BaseActivity;
import com.elmerio.logic.biz.BizManager;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.model.request.ChangePasswordParams;
import com.elmerio.utils.TokenStore;
import com.network.model.BaseRsltParams;
import com.network.model.listener.ResultCallback;
import com.zenrezo.vchat.R;

public class ResetPasswordActivity extends BaseActivity {
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        oldPasswordEdit = (EditText) findViewById(R.id.passwordold);
        newPasswordEdit = (EditText) findViewById(R.id.passwordnew);
        ((TextView) findViewById(com.faceunity.R.id.title)).setText(R.string.reset_password);
    }

    /**
     * Empty fields and identical passwords are rejected with a toast before any request, e.g.
     * "abc"/"abc" never reaches the server.
     */
    public void sumbit(View v) {
        String oldPassword = this.oldPasswordEdit.getText().toString();
        String newPassword = this.newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            showToast(R.string.password_is_empty);
        } else if (TextUtils.equals(oldPassword, newPassword)) {
            showToast(R.string.password_equal);
        } else {
            ChangePasswordParams params = new ChangePasswordParams();
            // A user id missing from prefs is sent as 0.
            params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
            params.access_token = TokenStore.getAccessToken();
            params.old_password = oldPassword;
            params.password = newPassword;
            BizManager.getInstance().request(ApiUrls.resetPasswordUrl, params, new ResultCallback() {
                @Override
                public void onResult(BaseRsltParams params) {
                    // A null result or a rejection shows a toast and keeps the screen; success
                    // closes it.
                    if (params == null) {
                        showToast("修改失败，请稍后重试");
                    } else if (params.status <= 0) {
                        showToast(params.msg);
                    } else {
                        showToast("密码修改成功");
                        finish();
                    }
                }
            }, BaseRsltParams.class);
        }
    }
}
