/*
 * Shows a paged list of fund records of one kind, in a given unit. newInstance puts the kind's
 * ordinal and the unit in the arguments, and onArgumentsReady restores them. createRequest then
 * sets the matching trading type on each FundsRecordRequest, and registerTypes passes both values
 * to RecordItemBinder. After each refresh the result goes to the host context if it implements
 * OnRecordsLoadedListener. A LoginRequired event on the default EventBus, such as one from
 * requestRefresh, reloads every registered instance.
 */
package com.elmerio.hifinance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.elmerio.refreshlist.BaseListFragment;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FundsRecordFragment extends BaseListFragment<RsltFundsRewardrecordlist> {
    private String unit;

    public enum RecordType {
        Withdraw, Income, Spend, Recharge
    }

    /**
     * Implemented by the hosting activity to receive each refreshed page, for example to show
     * totals outside the list.
     */
    public interface OnRecordsLoadedListener {
        public void onRecordsLoaded(RsltFundsRewardrecordlist data);
    }

    private RecordType type;

    public static FundsRecordFragment newInstance(RecordType type, String unit) {
        Bundle args = new Bundle();
        FundsRecordFragment fragment = new FundsRecordFragment();
        args.putInt("type", type.ordinal());
        args.putString("unit", unit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RefreshListPresenter.DataCallback<RsltFundsRewardrecordlist> createItemFactory() {
        return new RefreshListPresenter.DataCallback<RsltFundsRewardrecordlist>() {
            @Override
            public void onLoadMore(RsltFundsRewardrecordlist data) {

            }

            @Override
            public BaseRequest<RsltFundsRewardrecordlist> createRequest(int pageIndex) {
                // The presenter's page index is sent as text, so page 2 becomes "2".
                FundsRecordRequest request = new FundsRecordRequest(pageIndex + "");
                switch (type) {
                    case Income:
                        request.asIncome();
                        break;
                    case Recharge:
                        request.asRecharge();
                        break;
                    case Spend:
                        request.asSpend();
                        break;
                    case Withdraw:
                        request.asWithdraw();
                        break;
                }

                return request;
            }

            @Override
            public boolean interceptData(RsltFundsRewardrecordlist result, List arrayList) {
                return false;
            }

            @Override
            public void onRefreshed(RsltFundsRewardrecordlist result) {
                // getContext is the host; it is called back only when it implements the listener,
                // so other hosts are silently skipped.
                if (getContext() instanceof OnRecordsLoadedListener) {
                    ((OnRecordsLoadedListener) getContext()).onRecordsLoaded(result);
                }
            }
        };
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // A missing "type" key reads as 0, which is Withdraw.
        type = RecordType.values()[arguments.getInt("type")];
        unit = arguments.getString("unit");
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        adapter.register(RsltFundsRewardrecordlist.Entity.class, new RecordItemBinder(type, unit));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // onCreateView can run again when the view is recreated while the fragment lives on, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy pairs with the registration, so no event reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Static and broadcast, so every registered FundsRecordFragment reloads, whatever its record
     * type.
     */
    public static void requestRefresh() {
        EventBus.getDefault().post(new EventMessages.LoginRequired());
    }

    // Reloads the list whenever a refresh event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUpdate(EventMessages.LoginRequired eventLocation) {
        this.refreshHelper.refresh();
    }
}
