/*
 * Lists a user's profile as key and value rows inside the profile page. newInstance stores the
 * home page model in the arguments. onCreateView reads it back, takes its user_id, sets up a
 * RecyclerView with a MultiTypeAdapter that renders ProfileNavigator.ProfileItem rows, and starts
 * ProfileNavigator.loadProfile. The loaded UserInfoModel is forwarded to the hosting activity only
 * if that activity implements UserInfoView. ProfileItemViewBinder fills each row's key and value,
 * and falls back to placeholder text when the value is empty.
 */
package com.elmerio.hiuserpager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerio.base.BaseFragment;
import com.elmerio.base.Callback;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.user.model.UserInfoModel;
import com.zenrezo.vchat.R;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class ProfileFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private String userId;

    public static ProfileFragment newInstance(MainPersonalHomePageModel model) {
        Bundle args = new Bundle();
        // The model is stored in the arguments so it is restored when the system recreates the
        // fragment; putSerializable requires the model to be Serializable.
        args.putSerializable("data", model);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_hi_host_pager_profile, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_profile);

        // Assumes the fragment was built through newInstance; without arguments, getArguments() is
        // null and this line throws.
        MainPersonalHomePageModel model = (MainPersonalHomePageModel) getArguments().getSerializable("data");
        userId = model.user_id;

        // The adapter starts empty. Rows arrive only through ProfileNavigator.loadProfile below,
        // which also hands the info to the activity (location and VIP badge).
        MultiTypeAdapter adapter = new MultiTypeAdapter(new ArrayList());
        adapter.register(ProfileNavigator.ProfileItem.class, new ProfileItemViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        ProfileNavigator.loadProfile(userId, adapter, new Callback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                // instanceof is false for a null activity, so a result that arrives after the
                // fragment is detached is dropped.
                if (getActivity() instanceof UserInfoView) {
                    ((UserInfoView) getActivity()).updateUserInfo(data);
                }
            }
        });
        return view;
    }

    public static class ProfileItemViewBinder extends ItemViewBinder {
        protected ProfileItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_host_pager_profile, parent, false);
            return new ProfileItemViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            // The cast assumes the adapter routes only ProfileItem objects here, as registered in
            // onCreateView.
            bindItem((ProfileItemViewHolder) holder, (ProfileNavigator.ProfileItem) item);
        }

        protected void bindItem(ProfileItemViewHolder holder, ProfileNavigator.ProfileItem item) {
            holder.keyView.setText(item.key);
            // TextUtils.isEmpty covers both null and "", so either one shows the placeholder.
            holder.valueView.setText(TextUtils.isEmpty(item.value) ? "暂无数据" : item.value);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return createViewHolder(inflater, parent);
        }
    }

    /**
     * Holds the key and value text views of one row, looked up once per inflated view.
     */
    public static class ProfileItemViewHolder extends RecyclerView.ViewHolder {
        private TextView valueView;
        private TextView keyView;

        public ProfileItemViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_value);
            keyView = itemView.findViewById(R.id.tv_key);
        }
    }
}
