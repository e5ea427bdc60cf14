/*
 * Shows a wallet screen: a header with balance amounts and a payment method choice, above a list
 * of coin top-up packages. onCreate finds the list and builds the header before loadData, because
 * both network callbacks write into header views and into the coin adapter. loadCoinList fills
 * chargeCoinItems for the adapter. loadFinance fills the labels and payment methods and keeps
 * withdrawModel for the withdraw screen. payClickListener is shared by the payment method rows and
 * by each package's buy button, and it tells them apart by view id. A purchase uses the method
 * last chosen through updateSelection.
 */
package com.elmerio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.bussinesshelper.RechargeHelper;
import com.elmerio.helper.CallHelper;
import com.elmerio.hifinance.HiWithdrawActivity;
import com.elmerio.user.model.ChargeCoinListModel;
import com.elmerio.user.model.ChargeCoinListModel.ChargeCoinItemModel;
import com.elmerio.user.model.FinanceModel;
import com.elmerio.user.model.FinanceModel.PayMethodModel;
import com.elmerio.user.model.FinanceModel.WithdrawModel;
import com.elmerio.user.request.ChargeCoinListRequest;
import com.elmerio.user.request.FinanceAccountRequest;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity {

    private ListView listView;

    private View wechatCheck;
    private View alipayCheck;
    private View wechatLayout;
    private View alipayLayout;

    private TextView balanceLabel;
    private TextView youpiaoLabel;

    private TextView coinsAmount;
    private TextView youpiaoAmount;
    private TextView cashAmount;

    /**
     * Reads chargeCoinItems on every call, so replacing that list and calling notifyDataSetChanged
     * is enough to show new packages.
     */
    private BaseAdapter coinAdapter;

    /**
     * Withdraw section of the last error-free finance response. It is null until such a response
     * arrives and is passed as is to the withdraw screen.
     */
    private WithdrawModel withdrawModel;

    private List<ChargeCoinItemModel> chargeCoinItems = new ArrayList<ChargeCoinItemModel>();
    private int selectedPayMethodId = -1;// 默認没選中

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * Selects the check view whose layout is the tapped one and clears the other by reference
     * comparison. The method id changes only if the view carries an Integer tag, which
     * showPayMethods sets from pay_method_id.
     */
    private void updateSelection(View selectedView) {
        wechatCheck.setSelected(wechatLayout == selectedView);
        alipayCheck.setSelected(alipayLayout == selectedView);
        Object object = selectedView.getTag();
        if (object instanceof Integer) {
            selectedPayMethodId = (Integer) object;
        }
    }

    /**
     * Hides both method rows first so a method missing from the response stays hidden, then shows
     * the ones named in the first two entries only.
     */
    private void showPayMethods(List<PayMethodModel> payMehtodItems) {
        //默认
        wechatLayout.setVisibility(View.GONE);
        wechatLayout.setOnClickListener(payClickListener);
        alipayLayout.setVisibility(View.GONE);
        alipayLayout.setOnClickListener(payClickListener);
        if (payMehtodItems != null && payMehtodItems.size() > 0) {
            for (int i = 0; i < payMehtodItems.size() && i < 2; ++i) {
                // The match succeeds when the entry's name is a substring of the fixed label, so
                // both the full label and a shorter piece of it, such as its first two characters,
                // match.
                if ("微信支付".contains(payMehtodItems.get(i).name)) {
                    wechatLayout.setVisibility(View.VISIBLE);
                    wechatLayout.setTag(payMehtodItems.get(i).pay_method_id);
                } else if ("支付宝支付".contains(payMehtodItems.get(i).name)) {
                    alipayLayout.setVisibility(View.VISIBLE);
                    alipayLayout.setTag(payMehtodItems.get(i).pay_method_id);
                }
            }
            // WeChat Pay is selected by default when it is shown. Otherwise the Alipay row is
            // passed even if it is hidden, and the id changes only if that row has an Integer tag.
            updateSelection(wechatLayout.getVisibility() == View.VISIBLE ? wechatLayout : alipayLayout);
        }
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.wallet_list_view);
    }

    private void setupHeaderAndAdapter() {
        // The header is inflated without a parent and added to the list, and every balance and
        // method view is looked up inside it.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.header_wallet, null, false);

        listView.addHeaderView(headerView);

        wechatCheck = headerView.findViewById(R.id.wechatpay_check);
        alipayCheck = headerView.findViewById(R.id.alipay_check);
        wechatLayout = headerView.findViewById(R.id.wechatpay_layout);
        alipayLayout = headerView.findViewById(R.id.alipay_layout);

        balanceLabel = (TextView)headerView.findViewById(R.id.coins_label);
        youpiaoLabel = (TextView)headerView.findViewById(R.id.youpiao_label);

        coinsAmount = (TextView)headerView.findViewById(R.id.tv_coins_amount);
        youpiaoAmount = (TextView)headerView.findViewById(R.id.tv_youpiao_amount);
        cashAmount = (TextView)headerView.findViewById(R.id.tv_cash_amount);
        cashAmount.setOnClickListener(withdrawClickListener);

        coinAdapter = new BaseAdapter() {

            public ChargeCoinItemModel getItemModel(int position) {
                return chargeCoinItems.get(position);
            }

            @Override
            public int getCount() {
                return chargeCoinItems.size();
            }

            @Override
            public Object getItem(int position) {
                return getItemModel(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ChargeCoinItemModel itemModel = getItemModel(position);

                View rootView;
                PayItemHolder holder;
                // Recycles rows: a new row stores its PayItemHolder as its tag, and a reused
                // convertView reads the holder back instead of looking up its views again.
                if (convertView == null) {
                    rootView = LayoutInflater.from(WalletActivity.this).inflate(R.layout.item_paylist, parent, false);
                    holder = new PayItemHolder();
                    holder.coinsText = (TextView)rootView.findViewById(R.id.coins_tv);
                    holder.amountButton = (Button)rootView.findViewById(R.id.amount_bt);
                    rootView.setTag(holder);
                } else {
                    rootView = convertView;
                    holder = (PayItemHolder)rootView.getTag();
                }
                holder.coinsText.setText(itemModel.coins + "");
                holder.amountButton.setText(itemModel.amount + "");
                // The button carries its package as its tag so the shared click listener can read
                // pay_id from the tapped view.
                holder.amountButton.setTag(itemModel);
                holder.amountButton.setOnClickListener(payClickListener);
                return rootView;
            }

        };
        listView.setAdapter(coinAdapter);
    }

    private void loadData() {
        loadCoinList();
        loadFinance();
    }

    private void loadCoinList() {
        new ChargeCoinListRequest(true).asBuyCoin().exe(new ResponseCallback<ChargeCoinListModel>() {
            @Override
            public void onError(ChargeCoinListModel responseObject, ApiError error) {
                super.onError(responseObject, error);

                // Results arrive through onError. The package list is replaced only when error is
                // null and data is present; otherwise the previous packages stay.
                if (error == null && responseObject.data != null) {
                    chargeCoinItems = responseObject.data;
                    coinAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadFinance() {
        new FinanceAccountRequest(true).exe(new ResponseCallback<FinanceModel>() {
            @Override
            public void onError(FinanceModel responseObject, ApiError error) {
                super.onError(responseObject, error);
                // Both cached and network responses with no error update the header, so this block
                // can run more than once per load.
                if (error == null) {
                    withdrawModel = responseObject.withdraw;
                    balanceLabel.setText(responseObject.balance_title);
                    youpiaoLabel.setText(responseObject.available_title);
                    coinsAmount.setText(responseObject.left_coins);
                    youpiaoAmount.setText(responseObject.available_mibill);
                    // Shows the day's withdrawable amount, or empty text when the response has no
                    // withdraw section.
                    cashAmount.setText(responseObject.withdraw != null ? responseObject.withdraw.available_today : "");
                    showPayMethods(responseObject.pay_method);
                    if (!responseObject.isCache && responseObject.withdraw != null){
                        String h5_url = responseObject.withdraw.h5_url;
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        TitleView.getOrCreate(this).setTitle("充值");

        findViews();
        setupHeaderAndAdapter();

        loadData();
    }

    private static class PayItemHolder {
        private TextView coinsText;
        private Button amountButton;
    }

    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id: the two method rows change the selection, and a package
            // button starts a purchase.
            switch (v.getId()) {
                case R.id.alipay_layout:
                case R.id.wechatpay_layout:
                    updateSelection(v);
                    break;
                case R.id.amount_bt:
                    // 购买金币
                    showDefaultLoading();
                    final ChargeCoinItemModel itemModel = (ChargeCoinItemModel)v.getTag();
                    // Starts a recharge with the selected method id and the package's pay_id. On
                    // resultCode 1 the success hook runs and the wallet closes; any other code
                    // only hides the loading indicator.
                    RechargeHelper.recharge(WalletActivity.this, selectedPayMethodId, itemModel.pay_id, new RechargeHelper.RechargeCallback() {
                        @Override
                        public void onResult(int resultCode, String resultMessage) {
                            hideLoading();
                            if (1 == resultCode) {
                                CallHelper.onRechargeSuccess();
                                finish();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passes withdrawModel as last stored by loadFinance, which is still null if no finance
     * response has arrived without error.
     */
    private View.OnClickListener withdrawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HiWithdrawActivity.start(WalletActivity.this, withdrawModel);
        }
    };

}
