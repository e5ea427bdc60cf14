/*
 * Shows a host's videos in a two-column grid that does not scroll by itself. onCreateView reads
 * the user id from the "data" argument, sets up the adapter and the grid spacing, then calls
 * loadVideos. loadVideos sends a TrackListRequest built by buildRequest and puts the returned list
 * into the adapter and the returned refer_id into referId. VideoItemBinder binds each cell and
 * shows the cover through PrivateContentUtils according to the private flag and VIP status. A tap
 * plays the video, except that private videos for non-VIP users go through CallHelper.runWithVip
 * first.
 */
package com.elmerio.hihostpager.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.base.BaseFragment;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.widget.videolayer.VideoPlayerActivity;
import com.elmerio.helper.CallHelper;
import com.elmerio.himainstub.discovery.TrackListItem;
import com.elmerio.himainstub.discovery.TrackListRequest;
import com.elmerio.model.item.TrackItem;
import com.elmerio.model.item.TrackVideoItem;
import com.elmerio.session.MimiWallet;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.utils.DensityUtils;
import com.elmerio.utils.PrivateContentUtils;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class VideoFragment extends BaseFragment {
    private String userId;
    private RecyclerView videoList;
    private MultiTypeAdapter videoAdapter;
    private MainPersonalHomePageModel model;
    /**
     * Paging cursor sent as the second paging value of each request. It is reset to 0 whenever
     * page 1 is requested.
     */
    private int referId;
    int pageNumber = 1;

    public static VideoFragment newInstance(MainPersonalHomePageModel model) {
        Bundle data = new Bundle();
        data.putSerializable("data", model);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Builds the request from pageNumber and referId (0 for page 1) and sends it for userId. On
     * success referId is overwritten with the refer_id from the callback.
     */
    private void loadVideos() {
        if (pageNumber == 1) {
            referId = 0;
        }
        TrackListRequest request = buildRequest(pageNumber, referId);
        request.exe(new ResponseCallback<TrackListItem>() {
            @Override
            public void onError(TrackListItem responseData, ApiError error) {
                super.onError(responseData, error);
                // A non-null error ends the callback before the adapter is touched, so the grid
                // keeps its current items.
                if (error != null) {
                    return;
                }
                referId = responseData.refer_id;
                // setItems replaces the list, so each load shows only the latest result instead of
                // adding to it.
                videoAdapter.setItems(responseData.list);
                videoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets up the request for video tracks on this host's pager, with page and top as the paging
     * values and a page size of "100". userId must already be set, as onCreateView does before
     * calling loadVideos.
     */
    protected TrackListRequest buildRequest(int page, int top) {
        TrackListRequest request = new TrackListRequest(getContext(), 1);
        request.trackTypeVideo();
        request.configPaging(page, top);
        request.asHostMainPager(userId);
        request.setPsize("100");
        return request;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_host_pager_video, null);
        model = (MainPersonalHomePageModel) getArguments().getSerializable("data");
        this.userId = model.user_id;
        videoList = (RecyclerView) contentView.findViewById(com.hinim.nimavchat.R.id.recycler_view);
        videoAdapter = new MultiTypeAdapter();
        videoAdapter.register(TrackItem.class, new VideoItemBinder(getActivity()));
        videoList.setAdapter(videoAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        videoList.setLayoutManager(layoutManager);
        videoList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With two spans, even positions fall in the left column and odd positions in the
                // right. Each cell takes half of 1dp by integer division, so when dpToPx(1.0F) is
                // 3 both sides get 1px, a 2px gap, and when it is 1 both get 0.
                int pos = parent.getChildAdapterPosition(view);
                if (pos % 2 == 0) {
                    outRect.right = DensityUtils.dpToPx(1.0F) / 2;
                } else {
                    outRect.left = DensityUtils.dpToPx(1.0F) / 2;
                }
                // Every cell gets 1dp below it, which separates the rows.
                outRect.bottom = DensityUtils.dpToPx(1.0F);
            }
        });
        loadVideos();
        return contentView;
    }

    public static class VideoItemBinder extends ItemViewBinder {
        /**
         * Activity used to display covers, run the VIP flow and start the player.
         */
        private Activity activity;

        public VideoItemBinder(Activity activity) {
            this.activity = activity;
        }

        protected VideoViewHolder createVideoHolder(LayoutInflater inflater, ViewGroup container) {
            View itemView = inflater.inflate(R.layout.item_host_pager_video, container, false);
            return new VideoViewHolder(itemView);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object model) {
            bindVideoItem((VideoViewHolder) holder, (TrackItem) model);
        }

        protected void bindVideoItem(VideoViewHolder holder, final TrackItem model) {
            // The VIP flag is read from the cached user info at bind time and only decides how the
            // cover is displayed.
            boolean isVip = MimiWallet.getInstance().getCachedUserInfo().is_vip == 1;
            final TrackVideoItem videoItem = model.getVideoAsTrackVideoItem();
            // Normalises is_private to exactly 0 or 1. The field is final so the click listener
            // can capture it.
            final int privateFlag = videoItem.getIs_private() == 1 ? 1 : 0;
            PrivateContentUtils.displayImage(activity, holder.cover, videoItem.getCover_url(), privateFlag, isVip);
            holder.signature.setText(model.content);
            holder.viewCount.setText(model.view_count + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VIP status is read again at click time, so a user who became VIP after the
                    // cell was bound plays directly. Non-private videos always play directly.
                    if (privateFlag != 0 && MimiWallet.getInstance().getCachedUserInfo().is_vip != 1) {
                        // playVideo is passed in as the Runnable, so CallHelper decides whether
                        // the video actually starts.
                        CallHelper.runWithVip(activity, CallHelper.ActionType.video, new Runnable() {
                            @Override
                            public void run() {
                                playVideo();
                            }
                        });
                    } else {
                        playVideo();
                    }
                }

                private void playVideo() {
                    "1".equals(videoItem);
                    VideoPlayerActivity.start(activity, videoItem.getUrl(), videoItem.getCover_url());
                }
            });
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container) {
            return createVideoHolder(inflater, container);
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView viewCount;
        public TextView signature;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            this.viewCount = (TextView) itemView.findViewById(R.id.tv_view_count);
            this.signature = (TextView) itemView.findViewById(R.id.tv_signature);
        }
    }
}
