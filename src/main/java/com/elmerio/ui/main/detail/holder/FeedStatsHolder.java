package com.elmerio.ui.main.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.faceunity.R;

/**
 * Looks up the time, like and comment views of one feed item; the time id resolves through
 * com.faceunity.R, the rest through com.zenrezo.vchat.R.
 */
public class FeedStatsHolder {
    public TextView timeText;
    public ImageView likeIcon;
    public TextView likeCountText;
    public View likeLayout;
    public View commentLayout;
    public TextView commentCountText;

    public FeedStatsHolder(View view) {
        timeText = view.findViewById(R.id.time);
        likeIcon = view.findViewById(com.zenrezo.vchat.R.id.like_icon);
        likeCountText = view.findViewById(com.zenrezo.vchat.R.id.like_count);
        commentLayout = view.findViewById(com.zenrezo.vchat.R.id.comment_layout);
        likeLayout = view.findViewById(com.zenrezo.vchat.R.id.like_layout_);
        commentCountText = view.findViewById(com.zenrezo.vchat.R.id.comment_count);
    }
}
