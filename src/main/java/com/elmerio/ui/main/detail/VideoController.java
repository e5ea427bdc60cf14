/*
 * Drives the video area in the track header: it configures the player, loads the cover, sizes the
 * frame and sets the avatar. bind switches between the video layout and the normal title bar. The
 * activity reads the public icons in the views holder to attach its like, reward, comment and more
 * listeners. Back presses and release go to the player library's static calls, which act on every
 * player.
 */
package com.elmerio.ui.main.detail;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.request.RequestOptions;
import com.elmerio.View.RatioFrameLayout;
import com.elmerio.View.TitleView;
import com.elmerio.model.item.TrackVideoItem;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

public class VideoController {
    public VideoViewHolder views;
    private final Activity activity;
    private TitleView titleView;

    public VideoController(Activity activity, View view, TitleView titleView) {
        this.activity = activity;
        this.views = new VideoViewHolder(view);
        this.titleView = titleView;
        // The player's own fullscreen, title and back controls are hidden; this layout supplies
        // its own back button.
        this.views.player.fullscreenButton.setVisibility(View.GONE);
        this.views.player.titleTextView.setVisibility(View.GONE);
        this.views.player.backButton.setVisibility(View.GONE);
    }

    public void bind(TrackVideoItem video, String url) {
        if (video != null) {
            views.player.setUp(video.getUrl(), 0, "");
            ImageLoader.load(activity, video.getCover_url(), true).into(views.player.thumbImageView);
            views.contentFrame.setVisibility(View.VISIBLE);
            // The frame height is height divided by width. For example, 720×1280 gives about 1.78.
            // A null size or a zero width keeps a ratio of 1.0.
            Point size = video.getResolution();
            float visibilityRatio = 1.0f;
            if (size != null && size.x > 0) {
                visibilityRatio = (size.y * 1.0f) / size.x;
            }
            views.contentFrame.setHeightRatio(visibilityRatio);
            ImageLoader.load(activity, url, true).apply(new RequestOptions().circleCrop()).into(views.avatar);
            views.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            // A video track hides the normal title bar and relies on the overlay back button. A
            // track without video shows the title bar and hides the frame.
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            views.contentFrame.setVisibility(View.GONE);
        }
    }

    /**
     * The private fields are read only by VideoController. The public icons are wired up by the
     * activity.
     */
    public static class VideoViewHolder {
        private ImageView backButton;
        private RatioFrameLayout contentFrame;
        public ImageView avatar;
        public ImageView rewardIcon;
        public ImageView likeIcon;
        public ImageView commentIcon;
        public ImageView moreButton;
        private JZVideoPlayerStandard player;

        public VideoViewHolder(View rootView) {
            bindViews(rootView);
        }

        private void bindViews(View rootView) {
            this.backButton = rootView.findViewById(R.id.video_back);
            this.contentFrame = (RatioFrameLayout) rootView.findViewById(R.id.video_content);
            this.avatar = (ImageView) rootView.findViewById(R.id.video_avatar);
            this.moreButton = (ImageView) rootView.findViewById(R.id.iv_more);
            this.rewardIcon = (ImageView) rootView.findViewById(R.id.video_reward_icon);
            this.likeIcon = (ImageView) rootView.findViewById(R.id.video_like_icon);
            this.commentIcon = (ImageView) rootView.findViewById(R.id.video_comment_icon);
            this.player = (JZVideoPlayerStandard) rootView.findViewById(R.id.video_player);
        }
    }

    /**
     * Returns the library's backPress result; true means the player took the press.
     */
    public boolean consumeBackPress() {
        return JZVideoPlayer.backPress();
    }

    protected void releaseVideo() {
        JZVideoPlayer.releaseAllVideos();
    }
}
