// Stand-in for EaseUI's user helpers (EaseUI is not served): users come from the app's provider.
package com.hyphenate.easeui.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    /** The user, or null while the app does not know it yet. */
    public static EaseUser getUserInfo(String username) {
        return EaseUI.getInstance().getUserProfileProvider().getUser(username);
    }

    public static void setUserNick(String username, TextView nameView) {
        EaseUser user = getUserInfo(username);
        nameView.setText(user != null ? user.getNick() : username);
    }

    public static void setUserAvatar(String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        if (user != null && user.getAvatar() != null) {
            Glide.with(imageView.getContext()).load(user.getAvatar()).into(imageView);
        }
    }
}
