/*
 * Shows a refreshable list of coin recharge options for one payment channel, with a fixed tips row
 * after the options. newInstance stores the channel in the arguments, and onArgumentsReady turns
 * it back into payType. createRequest uses payType to pick the channel for each request, and
 * registerTypes hands it to ChargeItemBinder. payType must be set before either of those runs,
 * because a switch on a null enum throws NullPointerException. When an option row reports a
 * successful recharge, the host activity gets RESULT_OK and is finished.
 */
package com.elmerio.hifinance;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerio.base.Callback;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.helper.CallHelper;
import com.elmerio.refreshlist.BaseListFragment;
import com.elmerio.user.model.ChargeCoinListModel;
import com.elmerio.user.request.ChargeCoinListRequest;
import com.zenrezo.vchat.R;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChargeCoinFragment extends BaseListFragment<ChargeCoinListModel> {
    public enum PayType {
        wechat, ali
    }

    private PayType payType;
    /**
     * A single shared instance, so remove in interceptData finds the same object and the list
     * never holds more than one tips row.
     */
    private final TipsItem tips = new TipsItem();

    public static ChargeCoinFragment newInstance(PayType payType) {
        Bundle b = new Bundle();
        ChargeCoinFragment fragment = new ChargeCoinFragment();
        // Only the ordinal is stored, and onArgumentsReady indexes PayType.values() with it, so
        // reordering the enum changes what saved arguments mean (ali is 1 today).
        b.putInt("type", payType.ordinal());
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected RefreshListPresenter.DataCallback<ChargeCoinListModel> createItemFactory() {
        return new RefreshListPresenter.DataCallback<ChargeCoinListModel>() {
            @Override
            public void onLoadMore(ChargeCoinListModel data) {

            }

            @Override
            public BaseRequest<ChargeCoinListModel> createRequest(int pageIndex) {
                // pageIndex is not used, so every page load builds the same request for the chosen
                // channel.
                ChargeCoinListRequest request = new ChargeCoinListRequest(false).asBuyVip();

                switch (payType) {

                    case wechat:
                        request.setWechatPay();
                        break;
                    case ali:
                        request.setAliPay();
                        break;
                }

                return request;
            }

            // Fills the list itself and keeps the tips row as its last entry
            @Override
            public boolean interceptData(ChargeCoinListModel result, List arrayList) {
                List items = result.getList();
                if (items != null) {
                    arrayList.addAll(items);
                }
                // Removing before adding moves an existing tips row to the end instead of adding a
                // second one when more items arrive.
                arrayList.remove(tips);
                arrayList.add(tips);
                return true;
            }

            @Override
            public void onRefreshed(ChargeCoinListModel result) {

            }
        };
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // A missing "type" key reads as 0 and gives wechat; a number past the last constant throws
        // ArrayIndexOutOfBoundsException.
        payType = PayType.values()[arguments.getInt("type")];
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        adapter.register(ChargeCoinListModel.ChargeCoinItemModel.class, new ChargeItemBinder(new Callback() {
            @Override
            public void onSuccess(Object o) {
                // Runs only when an item row reports a recharge result code of 1.
                CallHelper.onRechargeSuccess();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }, getActivity(), payType));
        // The adapter picks this binder by the item's class, so the empty TipsItem marker is
        // enough to place the tips layout.
        adapter.register(TipsItem.class, new TipsBinder());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class TipsItem {

    }

    public static class TipsBinder extends ItemViewBinder {

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            bindTips((TipsViewHolder) holder, (TipsItem) item);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return createTipsHolder(inflater, parent);
        }

        protected TipsViewHolder createTipsHolder(LayoutInflater inflater, ViewGroup parent) {
            return new TipsViewHolder(inflater.inflate(R.layout.layout_vip_recharge_tips, parent, false));
        }

        /**
         * Nothing is bound, so the tips row shows only what the inflated layout already contains.
         */
        protected void bindTips(TipsViewHolder holder, TipsItem item) {

        }
    }

    public static class TipsViewHolder extends RecyclerView.ViewHolder {

        public TipsViewHolder(View view) {
            super(view);
        }
    }
}
