/*
 * Keeps the avatar, username, gender, poi and location views of a user block. The constructor
 * looks them up once by id, so callers can fill them without searching again.
 */
package com.elmerio.ui.main.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrezo.vchat.R;

public class UserInfoHolder {
    public ImageView avatar;
    public TextView username;
    public ImageView gender;
    public TextView poi;
    public TextView location;

    public UserInfoHolder(View view) {
        avatar = view.findViewById(R.id.avatar);
        username = view.findViewById(R.id.tv_username);
        gender = view.findViewById(R.id.gender);
        poi = view.findViewById(R.id.poi);
        location = view.findViewById(R.id.location);
    }
}
