/*
 * Collects a withdrawal amount and Alipay payout details, then submits them after the user
 * confirms. initViews fills in the account, name and phone from the saved WithdrawInfoModel, and
 * shows the daily available amount and tip from the WithdrawModel passed in the launching intent.
 * onWithdraw checks the four fields, asks for confirmation, stores the entered details for next
 * time and sends a WithdrawRequest.
 */
package com.elmerio.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydalin.mmbaselib.dialog.ConfirmDialog;
import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.user.model.FinanceModel;
import com.elmerio.user.model.WithdrawInfoModel;
import com.elmerio.user.request.WithdrawRequest;
import com.zenrezo.vchat.R;

public class WithdrawActivity extends BaseActivity {

    private EditText amountInput;
    private EditText alipayInput;
    private EditText trueNameInput;
    private EditText phoneInput;

    private void initViews() {
        amountInput = (EditText) findViewById(R.id.et_withdraw_count);
        alipayInput = (EditText) findViewById(R.id.et_alipay_account);
        trueNameInput = (EditText) findViewById(R.id.et_true_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);

        // Each saved field is applied only when it is non-null, so a missing field keeps the
        // layout's initial text.
        WithdrawInfoModel withdrawInfo = WithdrawInfoModel.readModel(WithdrawInfoModel.class);
        if (withdrawInfo != null) {
            if (withdrawInfo.alipayAccount != null) {
                alipayInput.setText(withdrawInfo.alipayAccount);
            }
            if (withdrawInfo.trueName != null) {
                trueNameInput.setText(withdrawInfo.trueName);
            }
            if (withdrawInfo.phoneNum != null) {
                phoneInput.setText(withdrawInfo.phoneNum);
            }
        }

        // The launching intent must carry a FinanceModel.WithdrawModel under "WithdrawModelKey",
        // since its fields are read here without a null check.
        FinanceModel.WithdrawModel model = (FinanceModel.WithdrawModel)getIntent().getSerializableExtra("WithdrawModelKey");
        ((TextView)findViewById(R.id.tv_withdraw_available)).setText("今日可提现金额：" + model.available_today + "");
        ((TextView)findViewById(R.id.tv_tip_text)).setText(model.tip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        TitleView.getOrCreate(this).setTitle("提现");

        initViews();
    }

    /**
     * The View parameter is unused. The fields are checked in the order amount, account, name,
     * phone, and the first empty one shows a toast and stops. Only emptiness is checked, so the
     * amount goes out as the text typed.
     */
    public void onWithdraw(View view) {
        final String amount = amountInput.getText().toString();
        final String alipayAccount = alipayInput.getText().toString();
        final String trueName = trueNameInput.getText().toString();
        final String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)) {
            showToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(trueName)) {
            showToast("请输入真实姓名");
            return;
        }
        // 请输入常用手机号
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入常用手机号码");
            return;
        }

        ConfirmDialog.showDialog(this, "提现", "确认提现" + amount + "元到支付宝" + alipayAccount + "？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Continues only when the dialog reports 1. The details are saved before the
                // request is sent, so they are kept for filling in the form next time even if the
                // withdrawal then fails.
                if (1 == i) {
                    WithdrawInfoModel model = new WithdrawInfoModel();
                    model.alipayAccount = alipayAccount;
                    model.trueName = trueName;
                    model.phoneNum = phone;
                    model.saveModel();

                    showDefaultLoading();

                    WithdrawRequest request = new WithdrawRequest();
                    request.amount = amount;
                    request.cash_account_truename = trueName;
                    request.cash_account_username = alipayAccount;
                    request.mobile = phone;
                    request.exe(new ResponseCallback<BNBaseModel>() {
                        @Override
                        public void onError(BNBaseModel responseObject, ApiError error) {
                            // The loading indicator is hidden on every outcome, and the success
                            // toast shows only when error is null.
                            super.onError(responseObject, error);
                            hideLoading();
                            if (error == null) {
                                showToast("提现已提交成功!");
                            }
                        }
                    });
                }
            }
        });
    }

}
