/*
 * Shows a pull-to-refresh, paged list of tracks in which pending uploads appear as placeholder
 * rows next to tracks from the server. TrackPager owns the paging state (page and referId) and
 * fills the same adapter the fragment shows; it asks the fragment for each page's request through
 * PageRequester. onCreateView wires the list, adapter and pager, starts the first page, registers
 * for EventBus events and adds the cached first page. Page 1 results replace the whole list, with
 * upload placeholders first, and later pages append. EventBus events either restart paging or
 * insert a new upload placeholder at the top.
 */
package com.elmerio.ui.main.track;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elmerio.base.ApiCallback;
import com.elmerio.base.cachemodel.ModelFileStore;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.basemodule.manager.upload.UploadFileManager;
import com.elmerio.logic.httpresult.account.RsltGetTraskListParams;
import com.elmerio.model.item.ImageItem;
import com.elmerio.model.item.TrackItem;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.net.track.TrackListRequest;
import com.elmerio.ui.main.detail.TrackDetailActivity;
import com.elmerio.ui.widget.Direction;
import com.elmerio.ui.widget.SwipyRefreshLayout;
import com.elmerio.user.model.UserInfoModel;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTrackFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * The same adapter instance is handed to TrackPager, so items added by the pager and by this
     * fragment end up in one list.
     */
    private SwipyRefreshLayout refreshLayout;
    private ArrayAdapter<TrackItem> adapter;

    protected TrackPager pager;
    protected ListView listView;

    /**
     * Holds the paging cursor for one list; bindRequester must be called before refresh or
     * loadPage, because loadPage reads requester.
     */
    public static class TrackPager {
        /**
         * One-based page to request next; it moves forward only after a successful response that
         * is not the last page, so a failed load is retried with the same number.
         */
        private int page = 1;
        /**
         * Cursor returned by the server with each page and sent back with the next request; it is
         * reset to 0 whenever paging restarts at page 1.
         */
        private int referId;
        private SwipyRefreshLayout refreshLayout;
        private ArrayAdapter<TrackItem> adapter;
        protected PageRequester requester;

        public interface PageRequester {
            TrackListRequest createRequest(int page, int referId);
        }

        public TrackPager(SwipyRefreshLayout refreshLayout, ArrayAdapter<TrackItem> adapter) {
            this.refreshLayout = refreshLayout;
            this.adapter = adapter;
        }

        /**
         * Builds the request through the requester and runs it; onComplete clears the refresh
         * spinner, and onSuccess updates the list and the cursor.
         */
        private void loadPage(final int page) {
            TrackListRequest req = requester.createRequest(page, referId);
            // A null request sends nothing, and no callback then clears the spinner.
            if (req == null) {
                return;
            }
            req.execute(new ApiCallback<RsltGetTraskListParams>() {
                @Override
                public void onComplete() {
                    stopRefreshing();
                }

                @Override
                public void onSuccess(RsltGetTraskListParams data) {
                    referId = data.data.refer_id;
                    // Only the first page is cached and it replaces the list: for example a top
                    // pull clears cached or older rows, re-adds upload placeholders, then appends
                    // the server items after them.
                    if (page == 1) {
                        ModelFileStore.writeToFile(data, "RsltGetTraskListParams_pic");
                        adapter.clear();
                        loadUploadingTasks();
                        adapter.addAll(data.data.list);
                        // Re-enables bottom pulls, which an earlier last page may have turned off.
                        refreshLayout.setDirection(Direction.BOTH);
                    } else {
                        adapter.addAll(data.data.list);
                    }
                    // On the last page only top pulls stay allowed; otherwise page is incremented,
                    // for example from 1 to 2, ready for the next bottom pull.
                    if (data.data.is_last == 1) {
                        refreshLayout.setDirection(Direction.TOP);
                    } else {
                        TrackPager.this.page += 1;
                    }
                }
            });
        }
        /**
         * Appends one placeholder row per queued image upload; tasks that toTrackItem cannot
         * convert are dropped, and a null or empty task list adds nothing.
         */
        private void loadUploadingTasks() {
            // 加载上传任务
            List<TaskModel> taskModels = UploadFileManager.getInstance().getTaskModels("PublishTrack_Image");
            if (taskModels != null){
                if (taskModels.size() == 0) {
                    return;
                }
                List<TrackItem> items = new ArrayList<>();
                for (TaskModel taskModel : taskModels) {
                    TrackItem trackItem =toTrackItem(taskModel);
                    if (trackItem != null) {
                        items.add(trackItem);
                    }
                }
                if (items.size() > 0) {
                    adapter.addAll(items);
                }
            }
        }
        private void stopRefreshing() {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

        /**
         * Restarts at page 1 with a zero cursor; used on creation and when a ClearCache event
         * arrives.
         */
        protected void refresh() {
            referId = 0;
            page = 1;
            loadPage(page);
        }

        public void bindRequester(PageRequester requester) {
            this.requester = requester;
            // The listener reads page and referId when the pull happens, so a bottom pull asks for
            // the page saved by the last successful load.
            refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(Direction direction) {
                    // pulling from the top restarts at the first page, pulling from the bottom loads the next one
                    if (direction != Direction.BOTTOM) {
                        // Any direction other than TOP or BOTTOM is ignored.
                        if (direction != Direction.TOP) {
                            return;
                        }
                        referId = 0;
                        page = 1;
                    }
                    loadPage(page);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_diary_new, container, false);

        refreshLayout = (SwipyRefreshLayout) root.findViewById(R.id.swipyrefreshlayout);
        listView = (ListView) root.findViewById(R.id.listView_new);
        listView.setOnItemClickListener(this);
        adapter = createAdapter(getActivity());
        listView.setAdapter(adapter);

        // The pager gets the layout and adapter created just above, so it must be built after
        // them.
        pager = new TrackPager(refreshLayout, adapter);
        // Forwards each page request to the subclass's createRequest.
        pager.bindRequester(new TrackPager.PageRequester() {
            @Override
            public TrackListRequest createRequest(int page, int referId) {
                return BaseTrackFragment.this.createRequest(page, referId);
            }
        });

        // The request is sent before the cached rows are added below; when page 1 arrives it
        // clears the list, so the cached rows only fill the gap until then.
        pager.refresh();

        // The check keeps a repeated onCreateView from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadCachedTracks();

        return root;
    }

    /**
     * Fills the list right away with upload placeholders and then the last cached first page, read
     * from the file that loadPage writes on page 1.
     */
    private void loadCachedTracks() {
        pager.loadUploadingTasks();

        RsltGetTraskListParams cachedTasks =  (RsltGetTraskListParams) ModelFileStore.readFromFile("RsltGetTraskListParams_pic");
        if (cachedTasks != null && cachedTasks.data != null && cachedTasks.data.list != null) {
            if (cachedTasks.data.list.size() > 0) {
                adapter.addAll(cachedTasks.data.list);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the fragment goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the request for the given page and cursor; a null return makes loadPage skip the
     * load.
     */
    protected abstract TrackListRequest createRequest(int page, int referId);

    /**
     * Subclasses may override this to supply another adapter; it is called once in onCreateView,
     * before the pager is built.
     */
    protected ArrayAdapter<TrackItem> createAdapter(final Activity activity) {
        return new TrackAdapter(activity, new ArrayList<TrackItem>());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TrackItem item = adapter.getItem(position);
        // Upload placeholders have no positive track_id until their upload state gives them one,
        // so tapping them does nothing.
        if (item.track_id <= 0) {
            return;
        }

        TrackDetailActivity.start(getActivity(), item.track_id, item.user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatingTrack(EventMessages.ClearCache clearCache) {
        pager.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadingTask(final EventMessages.TaskUpdate taskUpdate) {
        // Tasks whose ext holds a "video" entry are skipped; other updated tasks are turned into a
        // placeholder at the top of the list.
        Map ext = (Map) taskUpdate.task.getExt();
        if (ext.get("video") != null) {
            return;
        }
        TrackItem trackItem = toTrackItem(taskUpdate.task);
        if (trackItem != null) {
            adapter.insert(trackItem, 0);
        }
    }

    /**
     * Builds a placeholder item for a pending upload. It returns null when ext or its "images"
     * list is missing. Author fields come from the signed-in user and the stored profile, and
     * track_id is not set.
     */
    private static TrackItem toTrackItem(TaskModel taskModel) {
        // Returns null when there is no ext map or no "images" list, or no stored user model, so
        // callers drop the task.
        Map ext = (Map) taskModel.getExt();
        if (ext == null) {
            return null;
        }
        List<com.lzy.imagepicker.bean.ImageItem> images = (List<com.lzy.imagepicker.bean.ImageItem>) ext.get("images");
        if (images == null) {
            return null;
        }

        TrackItem trackItem = new TrackItem();
        UserInfoModel user = UserInfoModel.readModel(UserInfoModel.class);
        if (user == null) {
            return null;
        }
        trackItem.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        trackItem.avatar = user.avatar;
        trackItem.sex = user.sex;
        trackItem.age = user.age + "";
        trackItem.user_name = user.true_name;
        // Timestamp in seconds, matching the factor of 1000 TrackAdapter applies to item.time
        // before formatting.
        trackItem.time = new Date().getTime() / 1000;
        trackItem.content = (String) ext.get("content");
        ArrayList<ImageItem> imgItems = new ArrayList<>();
        // Each picked image's local path becomes the url, with its width and height copied across.
        for (com.lzy.imagepicker.bean.ImageItem image : images) {
            ImageItem imgItem = new ImageItem();
            imgItem.url = image.path;
            imgItem.width = image.width;
            imgItem.height = image.height;
            imgItems.add(imgItem);
        }
        trackItem.images = imgItems;
        // Keeping the task lets TrackAdapter know this row is an upload and show its send and
        // delete buttons.
        trackItem.taskModel = taskModel;
        return trackItem;
    }
}
