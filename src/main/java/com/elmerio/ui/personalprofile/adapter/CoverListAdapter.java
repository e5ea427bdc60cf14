/*
 * Pager adapter that turns a profile's cover list into pages. Image covers become ImageViews;
 * video covers become MMVideoPlayer views, kept both in the page list and in a separate player
 * list. When a video finishes on the visible page, the next video in the player list starts,
 * wrapping round. Each started video reports its page index through the page listener so the host
 * can scroll to it. bindCovers must run before playFirstVideo has anything to play.
 */
package com.elmerio.ui.personalprofile.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;

import com.elmerio.View.MMVideoPlayer;
import com.elmerio.base.Callback;
import com.elmerio.ui.main.reward.adapter.ListPagerAdapter;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.PrivateContentUtils;
import com.elmerio.session.MimiWallet;

import java.util.ArrayList;
import java.util.List;

public class CoverListAdapter extends ListPagerAdapter {
    private ViewPager viewPager;
    /**
     * Holds only the video pages, in cover order; when images are mixed in, indexes here differ
     * from page indexes in views.
     */
    private List<MMVideoPlayer> videoPlayers = new ArrayList<MMVideoPlayer>();
    private Context context;
    private Callback<Integer> pageListener;

    public CoverListAdapter(Context context, ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setViews(new ArrayList<View>());
        this.context = context;
    }

    // Plays the video after the given one, wrapping around to the first
    private void playNextVideo(MMVideoPlayer player) {
        // Example: with three players, finishing the last gives index 2, then 3 % 3 = 0, so the
        // first player starts. A player not in the list gives -1, and nothing plays.
        int index = videoPlayers.indexOf(player);
        if (index < 0 || index >= videoPlayers.size()) {
            return;
        }
        index++;
        index = index % videoPlayers.size();
        if (index < 0 || index >= videoPlayers.size()) {
            return;
        }
        playVideo(videoPlayers.get(index));
    }

    private void playVideo(MMVideoPlayer player) {
        // A player without a URL is skipped: nothing starts and no page change is reported.
        if(player.hasUrl()){
            player.clickStartButton();
            // The reported index is the page position in views, not the position in videoPlayers.
            int index = views.indexOf(player);
            if(index >= 0 && index < views.size() && pageListener != null){
                pageListener.onSuccess(index);
            }
        }
    }

    public void playFirstVideo(){
        // Only the first page is checked; if it is an image, nothing plays even when later pages
        // are videos.
        if(views.size() > 0){
            View view = views.get(0);
            if(view instanceof MMVideoPlayer){
                playVideo((MMVideoPlayer) view);
            }
        }
    }

    public void setPageListener(Callback<Integer> pageListener) {
        this.pageListener = pageListener;
    }

    public void bindCovers(List<MainPersonalHomePageModel.CoveListBean> covers) {
        List<View> views = new ArrayList<View>();
        // Old players are dropped and a new page list is built, so each call replaces every page.
        videoPlayers.clear();

        // Read once per bind; a later VIP change shows only after the covers are bound again.
        boolean isVip = MimiWallet.getInstance().getCachedUserInfo().is_vip == 1;

        for (int index = 0; index < covers.size(); index++) {
            final MainPersonalHomePageModel.CoveListBean coverModel = covers.get(index);
            // Covers whose type is neither the image nor the video code get no page.
            if (coverModel.TYPE_IMG.equals(coverModel.type)) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(context, coverModel.url, true).into(imageView);

                views.add(imageView);
                PrivateContentUtils.displayImage(context, imageView, coverModel.url, coverModel.isPrivate() ? 1 : 0, isVip);
            } else if (coverModel.TYPE_VIDEO.equals(coverModel.type)) {
                final MMVideoPlayer player = new MMVideoPlayer(context);
                JZVideoPlayer.setVideoImageDisplayType(0);
                views.add(player);
                videoPlayers.add(player);
                player.setCallBack(new MMVideoPlayer.PlayerCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompletion() {
                        // Advancing only when the finished player is the current page keeps an
                        // off-screen video from pulling the pager away.
                        if (CoverListAdapter.this.views.indexOf(player) == viewPager.getCurrentItem()) {
                            playNextVideo(player);
                        }
                    }

                    @Override
                    public void onProgress(int percent) {

                    }
                });
                // The cast requires an Activity context, which PersonalHomePageActivity supplies.
                PrivateContentUtils.bindCoverVideo((Activity) context, player, coverModel, isVip);
            }
        }

        super.setViews(views);
    }
}
