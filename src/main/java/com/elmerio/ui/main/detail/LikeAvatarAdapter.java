/*
 * Builds one circular-free avatar cell per LikeItem for the like and reward rows on the track
 * detail screen. Each cell loads the avatar image and opens that user's profile when tapped.
 */
package com.elmerio.ui.main.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.model.item.LikeItem;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import java.util.List;

/**
 * Used for both the like list and the reward list; the layout id passed to super is 0 because
 * getView inflates its own layout.
 */
public class LikeAvatarAdapter extends ArrayAdapter<LikeItem> {

    private LayoutInflater inflater;

    public LikeAvatarAdapter(Context context, List<LikeItem> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarHolder holder;
        // Recycled views carry their AvatarHolder in the view tag, so each row is inflated and
        // looked up only once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_track_detail_avatar, parent, false);
            holder = AvatarHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AvatarHolder) convertView.getTag();
        }
        final LikeItem item = getItem(position);
        // The click listener is replaced on every bind, so a recycled view always opens the
        // profile of the item now at this position.
        ImageLoader.load(getContext(), item.avatar).into(holder.avatarView);
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.openProfile(getContext(), item.user_id);
            }
        });
        // rootView is the same object as convertView, whether new or recycled.
        return holder.rootView;
    }

    private static class AvatarHolder {
        public final View rootView;
        public final ImageView avatarView;

        private AvatarHolder(View rootView, ImageView avatarView) {
            this.rootView = rootView;
            this.avatarView = avatarView;
        }

        public static AvatarHolder create(View rootView) {
            // The avatar id comes from the com.faceunity R class, not the app's own R.
            ImageView avatarView = (ImageView) rootView.findViewById(com.faceunity.R.id.image);
            return new AvatarHolder(rootView, avatarView);
        }
    }
}
