/*
 * Shows one paged list of user profiles, either VIP or newest, chosen by the type stored in the
 * fragment arguments. The DataCallback builds each page request and adds the current location and
 * the list type. Location arrives through EventBus events while the fragment is resumed, and a
 * non-null location triggers a refresh. On creation the fragment asks a Refreshable host activity
 * to refresh the location. Rows are bound by UserItemBinder, whose say-hi taps run GreetSender
 * behind a loading dialog and redraw the list.
 */
package com.elmerio.himainstub.userlist;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.base.Callback;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.basemodule.widget.RefreshListView.BNRefreshListView;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.elmerio.himainstub.activity.Refreshable;
import com.elmerio.himainstub.home.RsltUserlistResponse;
import com.elmerio.himainstub.home.UserListRequest;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.logic.location.LocationInfo;
import com.elmerio.model.wrapper.LocationHolder;
import com.elmerio.refreshlist.BaseListFragment;
import com.elmerio.utils.DensityUtils;
import com.elmerio.utils.ToastUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user list fragment
 */

public class UserListFragment extends BaseListFragment<RsltUserlistResponse> {

    /**
     * Latest location from events: null until the first update arrives, and a later event can set
     * it back to null.
     */
    private LocationInfo location;

    /**
     * Passed through the arguments by ordinal, so reordering these constants changes which list a
     * stored argument selects.
     */
    public enum UserListType {
        vip,
        newUser,
    }

    private UserListType listType;

    public static UserListFragment newInstance(UserListType type) {
        Bundle args = new Bundle();
        UserListFragment fragment = new UserListFragment();
        args.putInt("type", type.ordinal());

        fragment.setArguments(args);
        return fragment;
    }

    private void notifyParentActivity() {
        if (getActivity() != null && getActivity() instanceof Refreshable) {
            ((Refreshable)getActivity()).refreshLocation();
        }
    }

    @Override
    protected RefreshListPresenter.DataCallback<RsltUserlistResponse> createItemFactory() {
        return new RefreshListPresenter.DataCallback<RsltUserlistResponse>() {

            // Pinned when page 1 is built, so all pages of one load use the same coordinates.
            // Example: a refresh at point A, then an update to B, and page 2 still uses A until
            // the next page-1 request.
            private LocationInfo requestLocation = null;

            @Override
            public BaseRequest<RsltUserlistResponse> createRequest(int nextPage) {
                UserListRequest request = new UserListRequest(getContext(), nextPage);
                // The location is captured on the first page and reused for the following pages
                if (nextPage == 1) {
                    requestLocation = location;
                }
                // With no location yet, the request goes out without coordinates.
                if (requestLocation != null) {
                    request.setCoordinate(requestLocation);
                }

                // With no default branch, a new type would send the request with neither setting.
                switch (listType) {
                    case vip:
                        request.asVip();
                        break;
                    case newUser:
                        request.asNewest();
                        break;
                }
                return request;
            }

            @Override
            public void onRefreshed(RsltUserlistResponse data) {

            }

            @Override
            public boolean interceptData(RsltUserlistResponse data, List datas) {
                return false;
            }

            @Override
            public void onLoadMore(RsltUserlistResponse data) {}
        };
    }

    @Override
    protected void onListViewReady(BNRefreshListView listView) {
        // Each row gets 20 dp below it, and only the first row also gets 20 dp above, so rows sit
        // 20 dp apart with equal margins at both ends of the list.
        listView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DensityUtils.dpToPx(20);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtils.dpToPx(20);
                }
            }
        });
    }

    @Override
    protected void registerTypes(final MultiTypeAdapter adapter) {
        UserItemBinder binder = new UserItemBinder();
        binder.setSayHiListener(new Callback<UserProfileEntity>() {

            @Override
            public void onSuccess(final UserProfileEntity profile) {
                // Shown before sending and dismissed in both outcomes below.
                final LoadingDialog loading = LoadingDialog.showLoading(getActivity());
                GreetSender.sendGreet(profile, new Callback<Void>() {

                    @Override
                    public void onSuccess(Void data) {
                        adapter.notifyDataSetChanged();
                        loading.dismissSafely();
                        ToastUtil.showToast("打招呼成功");
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Redraws after GreetSender has set showGreet back to true, which brings
                        // the say-hi button back.
                        adapter.notifyDataSetChanged();
                        loading.dismissSafely();
                    }
                });

                // Runs right after the request starts, not on its reply: GreetSender has already
                // cleared showGreet, so rows redraw with the button hidden while the request is
                // pending.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.register(UserProfileEntity.class, binder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the arguments set by newInstance and falls back to newUser if the key is absent;
        // an ordinal out of range would throw here.
        int ordinal = getArguments().getInt("type", UserListType.newUser.ordinal());
        listType = UserListType.values()[ordinal];

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Asks a Refreshable host to refresh the location; any resulting update reaches
        // onLocationUpdate only while this fragment is registered.
        notifyParentActivity();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUpdate(LocationHolder locationHolder) {
        location = locationHolder.location;
        if (location != null) {
            if (refreshHelper != null) {
                refreshHelper.refresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration lasts only while the fragment is resumed, so location events posted while
        // it is paused are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
