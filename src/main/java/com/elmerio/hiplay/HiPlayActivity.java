/*
 * Plays one track's video and shows its author, text, view count and like count. Buttons let the
 * user follow, like, start a video call and open the author's profile. onCreate reads the track id
 * from the intent, finds the views and requests the track detail; on success, bindDetail fills the
 * views and wires the buttons. The like and follow toggles send a request, update the shared
 * TrackDetailItem only on success, and then redraw the button from it. Pausing releases all video
 * players.
 */
package com.elmerio.hiplay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.elmerio.View.MMVideoPlayer;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.helper.CallHelper;
import com.elmerio.model.item.TrackDetailItem;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.net.track.TrackDetailRequest;
import com.elmerio.session.MimiWallet;
import com.elmerio.track.request.LikeTrackRequest;
import com.elmerio.user.request.FollowRequest;
import com.elmerio.utils.DensityUtils;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.PrivateContentUtils;
import com.elmerio.utils.ToastUtil;
import com.zenrezo.vchat.R;

public class HiPlayActivity extends BaseActivity {
    private ImageView backButton;
    private MMVideoPlayer videoPlayer;
    private TextView nameView, titleView;
    private ImageView chatButton;
    private ImageView avatarView;
    private ImageView followButton;
    private TextView praiseButton;
    private TextView viewCountView;

    /**
     * Track id read from the intent; it is 0 when the extra is absent.
     */
    private int trackId;

    public static void start(Context ctx, int trackId) {
        Intent i = new Intent(ctx, HiPlayActivity.class);
        // This extra key must match the one read in onCreate.
        i.putExtra("tackId", trackId);
        ctx.startActivity(i);
    }

    /**
     * Every listener captures the same d, so the toggles change this object and later clicks see
     * its updated is_like and is_follow.
     */
    private void bindDetail(final TrackDetailItem d) {
        nameView.setText(d.user_name);
        viewCountView.setText(d.view_count + "");
        titleView.setText(d.content);
        ImageLoader.loadThumbnail(d.avatar, avatarView);
        if (d.getVideoAsTrackVideoItem() != null) {
            // open is true only when the cached user is a VIP. It is passed to bindTrackVideo and,
            // together with the video's privacy flag, decides whether playback starts by itself.
            boolean open = MimiWallet.getInstance().getCachedUserInfo().is_vip == 1;
            PrivateContentUtils.bindTrackVideo(getActivity(), videoPlayer, d, open);
            // VIP users, or anyone for a public video, start playing right away
            if (open || d.getVideoAsTrackVideoItem().getIs_private() == 0)
                videoPlayer.clickStartButton();
        }
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.open(getActivity(), d.user_id);
            }
        });
        updateFollowState(d);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(d);
            }
        });
        updatePraiseState(d);
        praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePraise(d);
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's id is passed as text, along with the two account fields from the
                // detail.
                CallHelper.startVideoCall(getActivity(), d.user_id + "", d.netease_name, d.netease_accid);
            }
        });
    }

    private void updateFollowState(TrackDetailItem d) {
        // Full opacity means the author is not yet followed; once followed, the button is dimmed
        // to half.
        followButton.setAlpha(d.is_follow == 0 ? 1f : 0.5f);
    }

    private void loadDetail(int trackId) {
        TrackDetailRequest r = new TrackDetailRequest(getActivity(), trackId);
        showDefaultLoading();
        // The result arrives through onError, and a null error means success; only then is the
        // response bound. The loading indicator is hidden in either case.
        r.exe(new ResponseCallback<TrackDetailItem>() {
            @Override
            public void onError(TrackDetailItem response, ApiError e) {
                super.onError(response, e);
                if (e == null)
                    bindDetail(response);
                hideLoading();
            }
        });
    }

    private void updatePraiseState(TrackDetailItem d) {
        boolean praiseByMe = d.is_like == 1;
        Drawable drawable = praiseByMe ? getResources().getDrawable(R.drawable.hi_play_praise_red) :
                getResources().getDrawable(R.drawable.hi_play_praise);
        // setCompoundDrawables uses the drawable's own bounds, so they are set explicitly to a 40
        // by 40 dp square.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(40), DensityUtils.dpToPx(40));
        praiseButton.setCompoundDrawables(null, drawable, null, null);
        praiseButton.setText(d.like_num + "");
    }

    private void togglePraise(final TrackDetailItem d) {
        // The target state is the opposite of the current one: is_like 0 requests 1, and any other
        // value requests 0.
        final int likeState = d.is_like == 0 ? 1 : 0;
        // The button stays disabled until the callback runs, so a second toggle cannot be sent
        // while this one is pending.
        praiseButton.setEnabled(false);
        showDefaultLoading();
        new LikeTrackRequest(d.track_id + "", likeState).
                exe(new ResponseCallback<BNBaseModel>() {
                    @Override
                    public void onError(BNBaseModel response, ApiError e) {
                        super.onError(response, e);
                        hideLoading();
                        if (e == null) {
                            d.is_like = likeState;
                            // The count is adjusted locally instead of reloaded. With like_num 7,
                            // liking gives 8 and unliking gives 6.
                            d.like_num += likeState == 1 ? 1 : -1;
                            ToastUtil.show(likeState == 1 ? "点赞成功" : "已取消点赞");
                        }
                        praiseButton.setEnabled(true);
                        // The button is redrawn after a failure as well, which restores the icon
                        // and count from the unchanged d.
                        updatePraiseState(d);
                    }
                });
    }

    private void toggleFollow(final TrackDetailItem d) {
        // Same flip rule as the like toggle: is_follow 0 requests 1, and any other value requests
        // 0.
        final int followState = d.is_follow == 0 ? 1 : 0;
        followButton.setEnabled(false);
        showDefaultLoading();
        new FollowRequest(d.user_id + "", followState).
                exe(new ResponseCallback<BNBaseModel>() {
                    @Override
                    public void onError(BNBaseModel response, ApiError e) {
                        super.onError(response, e);
                        hideLoading();
                        if (e == null) {
                            ToastUtil.show(followState == 0 ? "已取消关注" : "已关注");
                            d.is_follow = followState;
                        }
                        followButton.setEnabled(true);
                        // Runs after failures as well, so the button's alpha always matches d.
                        updateFollowState(d);
                    }
                });
    }

    /**
     * Must run after setContentView, because the views are looked up in that layout.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        videoPlayer = findViewById(R.id.video_player);
        nameView = findViewById(R.id.tv_name);
        titleView = findViewById(R.id.tv_title);
        chatButton = findViewById(R.id.go_video_chat);
        avatarView = findViewById(R.id.avatar);
        followButton = findViewById(R.id.iv_focus);
        praiseButton = findViewById(R.id.tv_play_praise);
        viewCountView = findViewById(R.id.tv_view_count);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_hi_play);
        trackId = getIntent().getIntExtra("tackId", 0);
        initViews();
        loadDetail(trackId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
