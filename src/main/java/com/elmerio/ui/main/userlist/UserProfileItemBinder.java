package com.elmerio.ui.main.userlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmerio.logic.httpresult.main.UserProfileEntity;

/**
 * Binds a UserProfileEntity row by delegating to UserProfileHelper.
 */
public class UserProfileItemBinder extends me.drakeet.multitype.ItemViewBinder {
    /**
     * A single helper is shared by all rows. This works because the helper holds no fields.
     */
    private UserProfileHelper helper = new UserProfileHelper();

    protected UserProfileHelper.UserProfileViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return helper.createViewHolder(parent);
    }

    // binder hook of the list library
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object profile) {
        // The item must be a UserProfileEntity and the holder must come from onCreateViewHolder, otherwise the cast
        // throws.
        bind((UserProfileHelper.UserProfileViewHolder) holder, (UserProfileEntity) profile);
    }

    protected void bind(UserProfileHelper.UserProfileViewHolder holder, final UserProfileEntity entity) {
        helper.bind(holder, entity);
    }

}
