/*
 * Withdraw screen driven by a WithdrawModel that start puts in the intent under "withdraw".
 * onCreate binds views and then fills title, account, last-time remark and tip from that model.
 * The account row opens WithdrawActivity to set the account, and "withdraw all" copies the day's
 * available amount into the input. Submitting checks the amount, asks for confirmation, sends a
 * WithdrawRequest, and closes the screen on success.
 */
package com.elmerio.hifinance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydalin.mmbaselib.dialog.ConfirmDialog;
import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.hiview.HiDrawableTextView;
import com.elmerio.hiview.press.HiTextView;
import com.elmerio.user.activity.WithdrawActivity;
import com.elmerio.user.model.FinanceModel;
import com.elmerio.user.request.WithdrawRequest;
import com.elmerio.utils.KeyboardUtils;
import com.elmerio.utils.NumberParser;
import com.elmerio.utils.ToastUtil;
import com.zenrezo.vchat.R;

public class HiWithdrawActivity extends BaseActivity {

    private TextView titleText;
    private TextView bankNameText; // 账号名称
    private TextView lastTimeText; // 上一次提现时间

    private TextView rewardOverviewText;

    private EditText moneyInput;

    private HiTextView withdrawAllView; // 全部提现
    private HiDrawableTextView withdrawButton; // 确认提现


    /**
     * The activity is launched only when model is non-null; with null the user gets a toast and
     * nothing starts.
     */
    public static void start(Context context, FinanceModel.WithdrawModel model) {
        Intent starter = new Intent(context, HiWithdrawActivity.class);

        if (model != null) {
            starter.putExtra("withdraw", model);
            context.startActivity(starter);
        } else {
            ToastUtil.show("缺少必要参数！");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_withdraw);

        TitleView.getOrCreate(this).setTitle("提现");

        bindViews();
        fillFields();
        // fillFields needs the bound views, so bindViews must run first.
        initExtras();

        KeyboardUtils.installTouchHandler(this);

    }

    private void initExtras() {

    }

    private void fillFields() {

        // Precondition: the activity was opened through start, so the "withdraw" extra exists.
        final FinanceModel.WithdrawModel withdraw = (FinanceModel.WithdrawModel) getIntent().getSerializableExtra("withdraw");

        titleText.setText(withdraw.title);

        bankNameText.setText(withdraw.account);
        // 点击账号：填写支付宝账号后提现
        bankNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same model on to WithdrawActivity under the key "WithdrawModelKey".
                startActivity(new Intent(HiWithdrawActivity.this, WithdrawActivity.class).putExtra("WithdrawModelKey", withdraw));
            }
        });
        lastTimeText.setText(withdraw.remark);

        rewardOverviewText.setText(withdraw.tip);


        withdrawAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies available_today as text, then puts the cursor after the last character.
                moneyInput.setText(withdraw.available_today);
                moneyInput.setSelection(moneyInput.getText().length()); // 光标停留在右侧
            }
        });


        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdraw();
            }
        });


    }

    /**
     * Reads the input through NumberParser. A null result means nothing to send. A value of 0 or
     * below is rejected. For example, "12.5" becomes 12.5 and the dialog asks to confirm 12.5
     * yuan.
     */
    private void submitWithdraw() {


        final Float amount = NumberParser.parse(moneyInput.getText().toString());

        if (amount == null) {
            ToastUtil.show("请输入提现金额");
            return;
        }

        if (amount <= 0.0f) {
            ToastUtil.show("提现金额必须大于零");
            return;
        }

        ConfirmDialog.showDialog(this, "提现", "确认提现" + amount + "元？", "确定",
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only button value 1 sends the request; any other value just closes the
                        // dialog.
                        if (which == 1) {
                            showDefaultLoading();

                            WithdrawRequest request = new WithdrawRequest();
                            // Float to text: 12.5 becomes "12.5" and 10 becomes "10.0".
                            request.amount = ""+String.valueOf(amount);

                            request.execute(new ResponseCallback<BNBaseModel>() {
                                @Override
                                public void onError(BNBaseModel response, ApiError error) {
                                    super.onError(response, error);

                                    // Loading is hidden on every outcome. Only a null error counts
                                    // as success, which shows the toast and closes the screen.
                                    hideLoading();

                                    if (error==null) {
                                        showToast("提现已提交成功!");
                                        finish();
                                    }


                                }
                            });
                        }
                    }
                });

    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        lastTimeText = (TextView) findViewById(R.id.tv_last_time);
        rewardOverviewText = (TextView) findViewById(R.id.tv_reward_overview);
        moneyInput = (EditText) findViewById(R.id.input_money);
        withdrawAllView = (HiTextView) findViewById(R.id.withdraw_all);
        withdrawButton = (HiDrawableTextView) findViewById(R.id.btn_withdraw);

    }
}
