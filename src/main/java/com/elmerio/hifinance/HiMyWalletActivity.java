/*
 * Wallet screen with a balance, two record tabs in a ViewPager and one action button. onCreate
 * reads host mode once into isIncomeMode, and that flag picks the balance field, labels, record
 * types, unit and the button's action. The income side shows income and withdraw records and a
 * withdraw button that needs loaded account data. The other side shows spend and recharge records
 * and a recharge button. Each onResume reloads the account and asks record lists to refresh, so
 * values stay current after returning from another screen.
 */
package com.elmerio.hifinance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.FragmentListAdapter;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.helper.CallHelper;
import com.elmerio.himainstub.view.TextViewIndicator;
import com.elmerio.hiview.HiDrawableTextView;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.user.model.FinanceModel;
import com.elmerio.user.request.FinanceAccountRequest;
import com.elmerio.utils.ToastUtil;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包：收入与提现，或消费与充值
 */
public class HiMyWalletActivity extends BaseActivity implements FundsRecordFragment.OnRecordsLoadedListener {

    private TextView balanceText;
    private TextView unitText;

    private FrameLayout payDetailLayout;
    private TextViewIndicator payDetailIndicator;
    private View payDetailDriver;

    private FrameLayout rechargeDetailLayout;
    private TextViewIndicator rechargeDetailIndicator;
    private View rechargeDetailDriver;
    private HiDrawableTextView rechargeButton;

    private ViewPager contentPager;

    /**
     * Set once in onCreate before setupTabs, which branches on it. showFinance reads it on every
     * load.
     */
    private boolean isIncomeMode; // 主持人的收入和提现

    /**
     * Stays null until the first successful loadFinance; the withdraw button checks it before
     * opening the next screen.
     */
    private FinanceModel financeModel;


    public static void start(Context context) {
        Intent starter = new Intent(context, HiMyWalletActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void applyTheme() {
        setTheme(R.style.HiThemeVisitor);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the balance updates after a withdraw or
        // recharge.
        loadFinance();
        FundsRecordFragment.requestRefresh();

    }

    /**
     * Income mode shows available_mibill, otherwise left_coins, and the model is kept for the
     * withdraw button.
     */
    private void showFinance(FinanceModel model) {

        // A null response leaves both the balance text and the stored model unchanged.
        if (model == null) return;

        this.financeModel = model;

        String moneyTotal;

        if (isIncomeMode) {
            moneyTotal = model.available_mibill;
        } else {
            moneyTotal = model.left_coins;
        }


        balanceText.setText(moneyTotal);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_my_wallet);

        // Must come before setupTabs because it chooses which tab set is built.
        isIncomeMode = UserSessionHelper.isHostMode();

        // Views must be bound first; setupTabs and showFinance use these fields.
        bindViews();
        setupTabs();

    }

    /**
     * Index 0 or 1. The matching indicator gets fraction 1 and its divider is shown. The other
     * gets fraction 0 and its divider gone.
     */
    private void selectTab(int index) {

        TextViewIndicator[] tvs = {payDetailIndicator, rechargeDetailIndicator};
        View[] drivers = {payDetailDriver, rechargeDetailDriver};
        View[] layouts = {payDetailLayout, rechargeDetailLayout};

        for (int i = 0; i < tvs.length; i++) {
            if (i != index) {
                tvs[i].setFraction(0);
                drivers[i].setVisibility(View.GONE);
            } else {
                tvs[i].setFraction(1);

                drivers[i].setVisibility(View.VISIBLE);
            }
        }

    }


    private void setupTabs() {

        TitleView.getOrCreate(getActivity()).setTitle("我的钱包");

        // Highlights the first tab up front to match the pager's initial page 0.
        selectTab(0);

        List<Fragment> fragments = new ArrayList<>();

        FragmentListAdapter adapter;


        // Fragment order sets tab order: position 0 is the left tab and position 1 the right.
        if (isIncomeMode) {


            payDetailIndicator.setText("收入明细");
            rechargeDetailIndicator.setText("提现记录");

            fragments.add(FundsRecordFragment.newInstance(FundsRecordFragment.RecordType.Income, ""));
            fragments.add(FundsRecordFragment.newInstance(FundsRecordFragment.RecordType.Withdraw, ""));

            unitText.setText("元");
            rechargeButton.setText("提现");
            rechargeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only after loadFinance has delivered data; before that the user just sees a
                    // wait message.
                    if (financeModel != null) {

                        FinanceModel.WithdrawModel data = financeModel.withdraw;
                        HiWithdrawActivity.start(getActivity(), data);
                    } else {
                        ToastUtil.show("账户信息加载中，请稍后");
                    }


                }
            });


        } else {

            payDetailIndicator.setText("消费记录");
            rechargeDetailIndicator.setText("充值记录");

            fragments.add(FundsRecordFragment.newInstance(FundsRecordFragment.RecordType.Spend, ""));
            fragments.add(FundsRecordFragment.newInstance(FundsRecordFragment.RecordType.Recharge, ""));

            unitText.setText("金币");
            rechargeButton.setText("充值");
            rechargeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The success toast lives in the Runnable given to CallHelper.call and shows
                    // when that Runnable runs.
                    CallHelper.call(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("充值成功");
                        }
                    });
                }
            });

        }


        adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(adapter);
        // Swiping the pager keeps the tab highlight in sync through onPageSelected.
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tapping a tab moves the pager, which in turn triggers onPageSelected and selectTab.
        View[] layouts = {payDetailLayout, rechargeDetailLayout};

        for (int i = 0; i < layouts.length; i++) {

            final int position = i;

            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentPager.setCurrentItem(position);
                }
            });

        }

    }


    private void bindViews() {
        balanceText = (TextView) findViewById(R.id.pay_total);
        unitText = (TextView) findViewById(R.id.pay_unit);
        rechargeButton = (HiDrawableTextView) findViewById(R.id.btn_recharge);
        payDetailLayout = (FrameLayout) findViewById(R.id.fl_pay_detail);
        payDetailIndicator = (TextViewIndicator) findViewById(R.id.tv_pay_detail);
        payDetailDriver = findViewById(R.id.driver_pay_detail);
        rechargeDetailLayout = (FrameLayout) findViewById(R.id.fl_recharge_detail);
        rechargeDetailIndicator = (TextViewIndicator) findViewById(R.id.tv_recharge_detail);
        rechargeDetailDriver = findViewById(R.id.driver_recharge_detail);
        contentPager = (ViewPager) findViewById(R.id.view_pager);
    }


    private void loadFinance() {

        // Only onError is overridden. A null error counts as success and its response is shown.
        // Any non-null error leaves the screen as is.
        new FinanceAccountRequest(false).execute(new ResponseCallback<FinanceModel>() {

            @Override
            public void onError(FinanceModel response, ApiError error) {
                super.onError(response, error);

                if (error == null) {
                    showFinance(response);
                }
            }
        });

    }


    @Override
    public void onRecordsLoaded(RsltFundsRewardrecordlist rewardrecordlist) {

    }
}
