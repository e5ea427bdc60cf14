/*
 * Shows a host's profile as two RecyclerViews that do not scroll on their own: a key/value list of
 * ProfileNavigator.ProfileItem rows and a list of user comments. The model in the "data" argument
 * supplies the user id. That id, the profile adapter and a callback are passed to
 * ProfileNavigator.loadProfile. On success, the callback passes the UserInfoModel to the hosting
 * activity when it implements UserInfoView and replaces the comment items with its comment_list.
 */
package com.elmerio.hihostpager.fragment;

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
import com.elmerio.hihostpager.adapter.UserCommentBinder;
import com.elmerio.hiuserpager.UserInfoView;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.user.model.UserInfoModel;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment {
    private String userId;
    private RecyclerView profileList;
    private MultiTypeAdapter profileAdapter;
    public RecyclerView commentList;
    private MultiTypeAdapter commentAdapter;

    public static ProfileFragment newInstance(MainPersonalHomePageModel model) {
        Bundle data = new Bundle();
        data.putSerializable("data", model);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_hi_host_pager_profile, container, false);
        profileList = (RecyclerView) view.findViewById(R.id.recycler_view_profile);
        MainPersonalHomePageModel model = (MainPersonalHomePageModel) getArguments().getSerializable("data");
        userId = model.user_id;
        // Starts with an empty item list. The adapter is handed to loadProfile below instead of
        // being filled here.
        profileAdapter = new MultiTypeAdapter(new ArrayList());
        profileAdapter.register(ProfileNavigator.ProfileItem.class, new ProfileItemBinder());
        // Vertical scrolling is turned off so this list does not scroll by itself. The comment
        // list below gets the same treatment.
        profileList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        profileList.setAdapter(profileAdapter);
        profileAdapter.notifyDataSetChanged();

        commentList = (RecyclerView) view.findViewById(R.id.user_comment_list);
        // loadProfile is called before commentAdapter is assigned a few statements later, which is
        // why the callback checks it for null. A result delivered before that assignment leaves
        // the comment list empty.
        ProfileNavigator.loadProfile(userId, profileAdapter, new Callback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                // Only a hosting activity that implements UserInfoView receives the loaded user
                // info; any other host is skipped.
                if (getActivity() instanceof UserInfoView) {
                    ((UserInfoView) getActivity()).updateUserInfo(data);
                }
                if (commentAdapter != null) {
                    // setItems replaces the adapter's whole list, so a later load overwrites
                    // earlier comments instead of adding to them.
                    commentAdapter.setItems(data.comment_list);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
        commentAdapter = new MultiTypeAdapter();
        commentAdapter.register(MainPersonalHomePageModel.UserCommentEntity.class, new UserCommentBinder());
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return view;
    }

    /**
     * Binds a ProfileItem to an item_host_pager_profile row that holds a key label and a value
     * label.
     */
    public static class ProfileItemBinder extends ItemViewBinder {

        protected ProfileItemViewHolder createProfileHolder(LayoutInflater inflater, ViewGroup container) {
            View itemView = inflater.inflate(R.layout.item_host_pager_profile, container, false);
            return new ProfileItemViewHolder(itemView);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object model) {
            bindProfileItem((ProfileItemViewHolder) holder, (ProfileNavigator.ProfileItem) model);
        }

        protected void bindProfileItem(ProfileItemViewHolder holder, ProfileNavigator.ProfileItem model) {
            holder.keyView.setText(model.key);
            // TextUtils.isEmpty is true for both null and "", so a missing value shows a fixed
            // placeholder text instead of a blank label.
            holder.valueView.setText(TextUtils.isEmpty(model.value) ? "暂无数据" : model.value);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container) {
            return createProfileHolder(inflater, container);
        }
    }

    public static class ProfileItemViewHolder extends RecyclerView.ViewHolder {
        private TextView valueView;
        private TextView keyView;

        public ProfileItemViewHolder(View itemView) {
            super(itemView);
            this.valueView = (TextView) itemView.findViewById(R.id.tv_value);
            this.keyView = (TextView) itemView.findViewById(R.id.tv_key);
        }
    }
}
