/*
 * Fills each grid cell with the poster's avatar, the video cover, the user name and the caption.
 * Tapping a cell opens the player for that track, but only after PrivateContentUtils confirms the
 * track may be viewed by this user. VIP status is read from the wallet's cached user info, both
 * when a cell is bound and again when it is tapped.
 */
package com.elmerio.himainstub.discovery.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.hiplay.HiPlayActivity;
import com.elmerio.model.item.TrackItem;
import com.elmerio.model.item.TrackVideoItem;
import com.elmerio.session.MimiWallet;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.PrivateContentUtils;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds TrackItem rows in the discovery grid. It is registered for TrackItem.class, so the casts
 * in onBindViewHolder only ever see TrackItem items and holders from createViewHolder.
 */
public class TrackItemBinder extends ItemViewBinder {
    private Activity activity;
    public TrackItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Delegates to createViewHolder, so a subclass can change the row layout and still return
        // a TrackItemViewHolder.
        return createViewHolder(inflater, parent);
    }

    protected TrackItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_hi_dicovery, parent, false);
        return new TrackItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindTrackItem((TrackItemViewHolder) holder, (TrackItem) item);
    }

    protected void bindTrackItem(TrackItemViewHolder viewHolder, final TrackItem item) {
        ImageLoader.loadThumbnail(item.avatar, viewHolder.avatarView);

        TrackVideoItem trackVideoItem = item.getVideoAsTrackVideoItem();

        // Private covers are displayed according to VIP status, which is 1 for VIP users in the
        // cached user info.
        boolean isVipUser = MimiWallet.getInstance().getCachedUserInfo().is_vip == 1;
        PrivateContentUtils.displayImage(activity, viewHolder.coverView, trackVideoItem.getCover_url(),
                trackVideoItem.getIs_private(), isVipUser);

        viewHolder.nameView.setText(item.user_name);
        viewHolder.titleView.setText(item.content);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks without a positive track_id do not respond to taps.
                if (item.track_id <= 0) {
                    return;
                }

                // Read again at tap time, so a VIP change after binding is taken into account.
                boolean isVipUser = MimiWallet.getInstance().getCachedUserInfo().is_vip == 1;
                // The player starts only through this callback, which runs once the track is
                // unlocked.
                PrivateContentUtils.runIfTrackUnlocked(activity, item, isVipUser, new Runnable() {
                    @Override
                    public void run() {
                        HiPlayActivity.start(activity, item.track_id);
                    }
                });
            }
        });

    }

    public static class TrackItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are private but still reachable from the enclosing binder, because it is a
         * nested class.
         */
        private ImageView coverView;
        private ImageView avatarView;
        private TextView nameView, titleView;

        public TrackItemViewHolder(View itemView) {
            super(itemView);

            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
