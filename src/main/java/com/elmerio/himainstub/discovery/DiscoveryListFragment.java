/*
 * Shows one discovery tab as a two-column grid of video posts that loads page by page from the
 * track list endpoint. A RefreshListPresenter drives paging: it asks for a request per page, and
 * each response's refer_id is kept and sent back with the next page's request. The fragment also
 * listens on the default EventBus. A cache-clear event reloads the list from the first page. An
 * upload-task event for a video puts a locally built item at the top of the grid.
 */
package com.elmerio.himainstub.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerio.base.BaseFragment;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.basemodule.widget.RefreshListView.BNRefreshListView;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.elmerio.himainstub.discovery.adapter.TrackItemBinder;
import com.elmerio.model.item.TrackVideoItem;
import com.elmerio.model.item.TrackItem;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.utils.DensityUtils;
import com.zenrezo.vchat.R;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryListFragment extends BaseFragment {

    private DiscoveryTab currentTab = DiscoveryTab.recommend;

    private RefreshListPresenter<TrackListItem> refreshHelper;
    private BNRefreshListView recyclerView;

    /**
     * The tab is stored as its enum ordinal, so reordering the DiscoveryTab constants changes
     * which tab existing arguments select.
     */
    public static DiscoveryListFragment newInstance(DiscoveryTab type) {
        Bundle args = new Bundle();
        args.putInt("type", type.ordinal());
        DiscoveryListFragment fragment = new DiscoveryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hi_discovery_list, null);

        Bundle bundle = getArguments();
        // Reads back the ordinal from newInstance; an instance built without arguments would fail
        // here on the null Bundle.
        int index = bundle.getInt("type");
        currentTab = DiscoveryTab.values()[index];

        recyclerView = (BNRefreshListView) view.findViewById(com.hinim.nimavchat.R.id.recycler_view);

        refreshHelper = new RefreshListPresenter<>(recyclerView);
        refreshHelper.bind(new RefreshListPresenter.DataCallback<TrackListItem>() {
            // The refer_id from the latest response, shared between request creation and data
            // handling across pages.
            private int referId;
            @Override
            public BaseRequest<TrackListItem> createRequest(int page) {
                // Page 1 restarts paging, so the carried id is reset to 0. Later pages send the id
                // from the previous response: if page 1 returned refer_id 57, the request for page
                // 2 carries 57.
                if (1 == page) {
                    referId = 0;
                }
                return DiscoveryListFragment.this.createRequest(page, referId);
            }

            @Override
            public boolean interceptData(TrackListItem data, List totalList) {
                // Records the id from every response, first page included, before the presenter
                // takes the data.
                referId = data.refer_id;
                return false; // do not intercept
            }

            @Override
            public void onRefreshed(TrackListItem data) {

            }

            @Override
            public void onLoadMore(TrackListItem data) {

            }
        });

        refreshHelper.getAdapter().register(TrackItem.class, new TrackItemBinder(getActivity()));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);

        recyclerView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            final private int spacing = DensityUtils.dpToPx(1.0F);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Two columns with one-cell items put even adapter positions on the left. Each
                // side of the column gap gets half the spacing, so the gap is about one spacing
                // wide; with integer division, a 3 px spacing gives 1 px per side and a 2 px gap.
                boolean isLeft = (position % 2 == 0);
                if (isLeft) {
                    outRect.right = spacing / 2;
                    outRect.left = 0;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = 0;
                }

                outRect.bottom = spacing;
            }
        });


        // Starts the first load as soon as the view exists.
        refreshHelper.refresh();

        // The guard avoids registering the same subscriber twice if the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    protected TrackListRequest createRequest(int page, int referId) {
        // The server type code is 2 for the recommend tab and 1 for the newest tab.
        int type = 2; // recommend
        if (currentTab == DiscoveryTab.newest) {
            type = 1;
        }

        TrackListRequest request = new TrackListRequest(getContext(), type);
        // Overrides the image track type that the request constructor sets by default.
        request.trackTypeVideo();
        request.configPaging(page, referId);

        return request;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatingTrack(EventMessages.ClearCache event) {
        refreshHelper.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadingTask(EventMessages.TaskUpdate event) {
        Map<String, Object> ext = (Map<String, Object>) event.task.getExt();
        // This grid shows videos: only video uploads are turned into list items here.
        boolean isVideo = ext != null && ext.get("video") != null;
        if (!isVideo) {
            return;
        }

        // Each matching event prepends a new item; nothing here checks whether the same task was
        // already added.
        TrackItem item = toTrackItem(event.task);
        // toTrackItem also returns null when no stored user profile can be read.
        if (item != null) {
            // Items are skipped when toTrackItem returns null, that is, when ext or its "video"
            // is missing.
            refreshHelper.getList().add(0, item); // 上传的媒体在最前面
            refreshHelper.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds a local TrackItem from the current user's profile and the task's picked video.
     * Returns null when ext or "video" is absent.
     */
    private static TrackItem toTrackItem(TaskModel model) {
        Map<String, Object> map = (Map<String, Object>) model.getExt();
        if (null == map) {
            return null;
        }
        com.lzy.imagepicker.bean.ImageItem video = (com.lzy.imagepicker.bean.ImageItem) map.get("video");
        if (null == video) {
            return null;
        }

        TrackItem trackItem = new TrackItem();
        // The item is built from the stored profile of the current user, because the upload is
        // theirs.
        UserInfoModel user = UserInfoModel.readModel(UserInfoModel.class);
        if (user == null) {
            return null;
        }

        trackItem.avatar = user.avatar;
        trackItem.sex = user.sex;
        // Converts the numeric age to a string by concatenation.
        trackItem.age = "" + user.age;
        trackItem.user_name = user.true_name;
        // Converts milliseconds to seconds, so the local item's time uses seconds.
        trackItem.time = new Date().getTime() / 1000L;
        // The caption comes from the task's "content" entry and is null when that entry is absent.
        trackItem.content = (String) map.get("content");

        TrackVideoItem videoItem = new TrackVideoItem();
        // The picked item's video path becomes the play URL, and its path becomes the cover image.
        videoItem.setUrl(video.videoPath);
        videoItem.setCover_url(video.path);
        // Formats the size as width x height, for example "720x1280".
        videoItem.setResolution(video.width + "x" + video.height);
        trackItem.setVideo(videoItem);
        // Keeps the upload task on the item so it stays linked to its local upload.
        trackItem.taskModel = model;

        return trackItem;
    }

    public enum DiscoveryTab {
        recommend,
        newest
    }
}
