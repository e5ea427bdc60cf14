/*
 * Lays out one reward user's avatar per item inside a parent ViewGroup, using the ViewGroupAdapter
 * base. Each avatar is a new 32dp-square ImageView whose thumbnail is loaded from the bean's
 * avatar field.
 */
package com.elmerio.hihostpager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydalin.mmbaselib.adapter.ViewGroupAdapter;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.utils.DensityUtils;
import com.elmerio.utils.ImageLoader;

import java.util.List;

public class UserAvatarAdapter extends ViewGroupAdapter<MainPersonalHomePageModel.RewardUserBean> {
    private final int avatarSize = DensityUtils.dpToPx(32.0F);

    public UserAvatarAdapter(ViewGroup parent, List<MainPersonalHomePageModel.RewardUserBean> items) {
        super(parent, items);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        // MarginLayoutParams give each avatar a 4dp margin on every side. When the parent honours
        // margins, two neighbouring avatars therefore sit two margins, or 8dp, apart.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(avatarSize, avatarSize);
        layoutParams.leftMargin = DensityUtils.dpToPx(4.0F);
        layoutParams.rightMargin = DensityUtils.dpToPx(4.0F);
        layoutParams.topMargin = DensityUtils.dpToPx(4.0F);
        layoutParams.bottomMargin = DensityUtils.dpToPx(4.0F);
        imageView.setLayoutParams(layoutParams);
        // convertView is not reused, so the image is loaded into a newly created view on every
        // call.
        ImageLoader.loadThumbnail(getItem(position).avatar, imageView);
        return imageView;
    }
}
