/*
 * Shows a user's photo and video album in a three-column grid, and lets the owner upload pictures,
 * delete items or choose cover items. Server items and pending upload tasks are merged into one
 * list that the refresh presenter owns, and the activity keeps this list as albumList.
 * AlbumAdapter binds each entry through AlbumViewHolder. Taps on an item's selection toggle are
 * reported back through AlbumActionListener, which fills the cover or delete selection lists. The
 * static AlbumViewHolder.isSelectMode is shared by the activity, the bottom button and every
 * holder, and it decides what the bottom button does: upload in mode 0, set covers in mode 1,
 * delete in mode 2.
 */
package com.elmerio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydalin.mmbaselib.c.ThreadUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.elmerio.View.TitleView;
import com.elmerio.View.picker.ImagePickerHelper;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.basemodule.manager.upload.UploadFileManager;
import com.elmerio.basemodule.widget.RefreshListView.BNRefreshListView;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.elmerio.basemodule.widget.videolayer.VideoPlayerActivity;
import com.elmerio.model.item.ImageInfo;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.ui.activity.ImagePreviewActivity;
import com.elmerio.user.model.AlbumListModel;
import com.elmerio.user.model.AlbumUploadModel;
import com.elmerio.user.request.AlbumListRequest;
import com.elmerio.user.request.AlbumUploadRequest;
import com.elmerio.utils.DisplayUtils;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 相册列表
 */
public class AlbumListActivity extends BaseActivity {

    /**
     * Created in onCreate after the list is set up, and needed by onActivityResult and by upload
     * mode in onBarOperation.
     */
    private ImagePickerHelper imagePickerHelper;

    /**
     * Its action and label depend on the selection mode. It is shown only when the viewed album
     * belongs to the logged-in user.
     */
    private Button actionButton;

    private MultiTypeAdapter adapter; // 多类型列表的adapter
    private List albumList; // 数据集合

    /**
     * Items whose is_cover is 1 in the last loaded data. Cover mode preselects them, and
     * finishSelection replaces them after covers are saved.
     */
    private List<AlbumListModel.AlbumModel> coverCandidates = new ArrayList<>();
    /**
     * Items ticked in cover mode. Its size is the count shown on the bottom button.
     */
    private List<AlbumListModel.AlbumModel> selectedForCover = new ArrayList<>();
    /**
     * Items ticked in delete mode. Only entries with a non-null album_id are sent to the server.
     */
    private List<AlbumListModel.AlbumModel> selectedForDelete = new ArrayList<>();

    /**
     * Read from the intent in setupTitleBar. It must be set before initRecyclerView builds the
     * list request.
     */
    private String userId;


    /**
     * The target user's id is passed under the same extra key that setupTitleBar reads back.
     */
    public static void start(Context context, String id){
        context.startActivity(new Intent(context, AlbumListActivity.class).putExtra("GetUserIdKey", id));
    }




    /**
     * Returning true from the listener consumes the click for both menu entries.
     */
    private void showMoreMenu(View v){
        PopupMenu popupMenu = new PopupMenu(AlbumListActivity.this, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_album_list, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.delete:
                        enterDeleteMode();
                        break;
                    case R.id.set_as_cover:
                        enterCoverMode();
                        break;

                }
                return true;
            }
        });
        popupMenu.setGravity(Gravity.CENTER);
        popupMenu.show();

    }

    private void initViews(){
        actionButton = (Button) findViewById(R.id.btn_bar);
    }

    /**
     * Binds the refresh presenter to the album request and sets up the grid and the item binder,
     * then loads pending uploads and starts the first fetch.
     */
    private void initRecyclerView(){

        final BNRefreshListView find = BNRefreshListView.find(this);
        final RefreshListPresenter presenter = new RefreshListPresenter<>(find);

        // Each callback builds the same AlbumListRequest whatever the page number, so every fetch
        // asks for the whole album of userId.
        presenter.bind(new RefreshListPresenter.DataCallback<AlbumListModel>() {
            @Override
            public BaseRequest<AlbumListModel> createRequest(int page) {
                return new AlbumListRequest(userId);
            }

            @Override
            public void onRefreshed(AlbumListModel albumListModel) {
                // 什么都不实现
            }

            // Pending uploads are added to albumList first, and the server items are then appended
            // to the presenter's list. Returning true after recomputing coverCandidates from every
            // AlbumModel in that list tells the presenter the data has been handled here.
            @Override
            public boolean interceptData(AlbumListModel response, List ds) {
                loadLocalUploads();
                if(response.getList() != null){
                    ds.addAll(response.getList());
                }
                coverCandidates.clear();
                for(Object o : ds){
                    if(o instanceof AlbumListModel.AlbumModel){
                        AlbumListModel.AlbumModel albumModel = (AlbumListModel.AlbumModel) o;
                        if(albumModel.is_cover == 1){
                            coverCandidates.add(albumModel);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onLoadMore(AlbumListModel albumListModel) {
                // 什么都不实现
            }
        });

        // The activity keeps references to the presenter's own list and adapter, so edits here
        // change what the grid shows.
        albumList = presenter.getList();
        adapter = presenter.getAdapter();


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        find.getRecyclerView().setLayoutManager(gridLayoutManager);
        find.getRecyclerView().setHasFixedSize(true);

        // Each cell gets 2dp on every side, so two neighbouring cells are 4dp apart.
        find.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = DisplayUtils.dipToPx(2);
                outRect.left = DisplayUtils.dipToPx(2);
                outRect.bottom = DisplayUtils.dipToPx(2);
                outRect.right = DisplayUtils.dipToPx(2);
            }
        });

        // Selection toggles are routed to one of the two selection lists by the current mode, and
        // the bottom button is refreshed so its count and enabled state follow.
        presenter.getAdapter().register(AlbumListModel.AlbumModel.class, new AlbumAdapter(new AlbumActionListener() {
            @Override
            public void onItemSelected(AlbumListModel.AlbumModel album) {
                if(AlbumViewHolder.isSelectMode == 1){
                    if(!album.isSelected){
                        selectedForCover.remove(album);
                    }else{
                        selectedForCover.add(album);
                    }
                }else if(AlbumViewHolder.isSelectMode == 2){
                    if(!album.isSelected){
                        selectedForDelete.remove(album);
                    }else{
                        selectedForDelete.add(album);
                    }
                }
                updateBottomButton();
            }

            @Override
            public void onItemClicked(final AlbumListModel.AlbumModel album) {
                if(album.url == null){
                    return;
                }
                if(album.type == 2){
                    VideoPlayerActivity.start(AlbumListActivity.this, album.url, album.cover_url);
                    return;
                }
                // The preview list keeps only non-video items that have a URL, so pos is an index
                // into this filtered list. For example, with [video, image A, image B] and a tap
                // on B, the list is [A, B] and pos is 1. If several items share a URL, the last
                // match wins.
                ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                int size = albumList.size();
                int pos = 0;
                for(int i = 0; i < size; i++){
                    AlbumListModel.AlbumModel albumModel = (AlbumListModel.AlbumModel) albumList.get(i);
                    if(albumModel.type != 2 && albumModel.url != null){
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setBigImageUrl(albumModel.url);
                        imageInfoList.add(imageInfo);
                        if(album.url.equals(albumModel.url)){
                            // 预览列表中的位置
                            pos = imageInfoList.size() - 1;
                        }
                    }
                }
                ImagePreviewActivity.start(AlbumListActivity.this, imageInfoList, pos);
            }
        }));

        // Pull-to-refresh is turned off. Pending uploads are loaded before the first request so
        // they appear while the server data loads.
        presenter.disableRefresh();
        loadLocalUploads();
        presenter.refresh();
    }

    /**
     * Owner controls are offered only when the logged-in id from preferences equals the requested
     * id. The stored int is turned into text for the comparison, so 42 becomes "42", and a missing
     * value defaults to "0".
     */
    private void setupTitleBar(){
        userId = getIntent().getStringExtra("GetUserIdKey");
        if((AppPrefs.getInstance().getInt("user_id",0)+"").equals(userId)){
            TitleView.getOrCreate(this).setTitle("相册").setRightImage(R.drawable.more_icon).setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(v);
                }
            }).setOnRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitSelectionMode();
                }
            });
            // Only the owner sees the bottom button, and it starts in upload mode.
            actionButton.setVisibility(View.VISIBLE);
            updateBottomButton();
        }else {
            TitleView.getOrCreate(this).setTitle("相册");
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each upload task stored under the "AlbumList" key as an album item without a URL, so
     * the holder shows the local file and its upload state.
     */
    private void loadLocalUploads(){
        List<TaskModel> tasks = UploadFileManager.getInstance().getTaskModels("AlbumList");
        if(tasks != null){
            for(TaskModel taskModel : tasks){
                AlbumListModel.AlbumModel albumModel = new AlbumListModel.AlbumModel();
                albumModel.taskModel = taskModel;
                albumList.add(albumModel);
            }
        }
        // The adapter is notified only when the list has entries.
        if(albumList.size() > 0){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the album ids of the ticked items in one delete request. Items still uploading without
     * an id are skipped but stay in selectedForDelete.
     */
    private void submitDelete(){
        showDefaultLoading();
        List<String> ids = new ArrayList<>();
        for(AlbumListModel.AlbumModel albumModel : selectedForDelete){
            if(albumModel.album_id != null){
                ids.add(albumModel.album_id);
            }
        }
        // The result arrives through onError. A null error is taken as success, and only then does
        // finishSelection update the local list, while a non-null error leaves the current
        // selection as it is.
        new AlbumListRequest.DeleteAlbumRequest(ids).exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel data, ApiError error) {
                hideLoading();
                super.onError(data, error);
                if(error == null){
                    finishSelection();
                }
            }
        });
    }

    /**
     * Same flow as submitDelete, but the whole ticked set is sent as the new cover set.
     */
    private void submitCover(){
        showDefaultLoading();
        List<String> ids = new ArrayList<>();
        for(AlbumListModel.AlbumModel albumModel : selectedForCover){
            if(albumModel.album_id != null){
                ids.add(albumModel.album_id);
            }
        }
        new AlbumListRequest.SetAlbumCoverRequest(ids).exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel data, ApiError error) {
                hideLoading();
                super.onError(data, error);
                if(error == null){
                    finishSelection();
                }
            }
        });
    }

    /**
     * Switching to mode 2 and notifying the adapter makes every holder with an album_id show its
     * selection toggle.
     */
    private void enterDeleteMode(){
        TitleView.getOrCreate(this).setRightText("取消");
        AlbumViewHolder.isSelectMode = 2;
        adapter.notifyDataSetChanged();
        updateBottomButton();
    }

    /**
     * Current covers start out ticked, so the user edits the existing cover set instead of
     * building a new one.
     */
    private void enterCoverMode(){
        TitleView.getOrCreate(this).setRightText("取消");
        for(AlbumListModel.AlbumModel album : coverCandidates){
            album.isSelected = true;
        }
        selectedForCover.addAll(coverCandidates);
        AlbumViewHolder.isSelectMode = 1;
        adapter.notifyDataSetChanged();
        // The button stays disabled until the first toggle calls updateBottomButton. With two
        // existing covers it reads "设置为封面(2)" but is disabled, and unticking one enables it with
        // count 1.
        actionButton.setEnabled(false);
        if(selectedForCover.size() > 0){
            actionButton.setText("设置为封面(" + selectedForCover.size() + ")");
        }
    }

    /**
     * Clears the isSelected flag on all three lists, because cover mode sets it on coverCandidates
     * that may not be in selectedForCover anymore. It then returns to mode 0 without changing
     * anything on the server.
     */
    private void exitSelectionMode(){
        TitleView.getOrCreate(this).setRightImage(R.drawable.more_icon);
        for(AlbumListModel.AlbumModel album : coverCandidates){
            album.isSelected = false;
        }
        for(AlbumListModel.AlbumModel album : selectedForCover){
            album.isSelected = false;
        }
        for(AlbumListModel.AlbumModel album : selectedForDelete){
            album.isSelected = false;
        }

        selectedForCover.clear();;
        selectedForDelete.clear();
        AlbumViewHolder.isSelectMode = 0;
        adapter.notifyDataSetChanged();
        updateBottomButton();
    }

    /**
     * A selected cover set becomes the new coverCandidates and is marked is_cover; the old covers
     * lose the mark. Deleted items
     * are removed from the list by object identity before the grid is refreshed.
     */
    private void finishSelection(){
        // The mode is read before it is reset, because it decides whether the cover or the delete
        // result is applied.
        TitleView.getOrCreate(this).setRightImage(R.drawable.more_icon);
        if(AlbumViewHolder.isSelectMode == 1){
            for(AlbumListModel.AlbumModel album : coverCandidates){
                album.is_cover = 0;
            }
            coverCandidates.clear();
            coverCandidates.addAll(selectedForCover);
            selectedForCover.clear();
            for(AlbumListModel.AlbumModel album : coverCandidates){
                album.isSelected = false;
                album.is_cover = 1;
            }
        }else if(AlbumViewHolder.isSelectMode == 2){
            for(AlbumListModel.AlbumModel album : selectedForDelete){
                album.isSelected = false;
            }
            albumList.removeAll(selectedForDelete);
            coverCandidates.removeAll(selectedForDelete);
            selectedForDelete.clear();
        }
        AlbumViewHolder.isSelectMode = 0;
        adapter.notifyDataSetChanged();
        updateBottomButton();
    }

    /**
     * Sets the button's label and enabled state from the mode and the size of the matching
     * selection list. In modes 1 and 2 it is enabled only when at least one item is ticked.
     */
    private void updateBottomButton(){
        if(AlbumViewHolder.isSelectMode == 1){
            if(selectedForCover.size() > 0){
                actionButton.setEnabled(true);
                actionButton.setText("设置为封面(" + selectedForCover.size() + ")");
            }else{
                actionButton.setEnabled(false);
                actionButton.setText("设置为封面");
            }
        }else if(AlbumViewHolder.isSelectMode == 2){
            if(selectedForDelete.size() > 0){
                actionButton.setEnabled(true);
                actionButton.setText("删除所选照片(" + selectedForDelete.size() + ")");
            }else{
                actionButton.setEnabled(false);
                actionButton.setText("删除所选照片");
            }
        }else{
            actionButton.setEnabled(true);
            actionButton.setText("上传照片");
        }
    }


    /**
     * The picker helper must process the result first, so that getSelectedImages holds the images
     * just picked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePickerHelper.onActivityResult(requestCode, resultCode, data);
        // Uploads are staggered 2000 ms apart: the first starts at once, the second after 2
        // seconds, the third after 4 seconds.
        int postponedTime = 0;
        Iterator<ImageItem> it = imagePickerHelper.getSelectedImages().iterator();
        while(it.hasNext()){
            final ImageItem t = it.next();
            final List<String> paths = new ArrayList<>();
            paths.add(t.path);
            final TaskModel taskModel = UploadFileManager.getInstance().createTask(paths, "AlbumList");
            AlbumListModel.AlbumModel albumModel = new AlbumListModel.AlbumModel();
            albumModel.taskModel = taskModel;
            // Each new task is inserted at index 0, so the last image iterated ends up first in
            // the grid.
            albumList.add(0, albumModel);
            ThreadUtils.runOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    UploadFileManager.getInstance().startUpload(new AlbumUploadRequest(new File(t.path)), taskModel);
                }
            }, postponedTime);
            postponedTime += 2000;
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Dispatches the bottom button by mode. In mode 0 the previous picker selection is cleared
     * first so that onActivityResult uploads only the new picks.
     */
    public void onBarOperation(View v){
        if(AlbumViewHolder.isSelectMode == 1){
            submitCover();
        }else if(AlbumViewHolder.isSelectMode == 2){
            submitDelete();
        }else{
            imagePickerHelper.clearSelection();
            imagePickerHelper.openPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);

        // initViews must run before setupTitleBar, which uses actionButton. setupTitleBar must run
        // before initRecyclerView, whose request reads userId.
        initViews();
        setupTitleBar();
        initRecyclerView();

        imagePickerHelper = new ImagePickerHelper(this);
        imagePickerHelper.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imagePickerHelper.onSaveInstanceState(outState);
    }


    /**
     * isSelectMode is static, so it is reset here so the next album screen starts in normal mode.
     */
    @Override
    protected void onDestroy() {
        AlbumViewHolder.isSelectMode = 0;
        super.onDestroy();
    }

    /**
     * Connects view holders back to the activity: onItemClicked handles opening an item, and
     * onItemSelected handles a change to its tick state.
     */
    private interface AlbumActionListener{
        void onItemClicked(AlbumListModel.AlbumModel album);
        void onItemSelected(AlbumListModel.AlbumModel album);
    }


    /**
     * Binds AlbumModel entries to AlbumViewHolder, and forwards taps on the whole cell to the
     * listener as item clicks.
     */
    private static class AlbumAdapter extends ItemViewBinder {

        private AlbumActionListener listener;

        private AlbumAdapter(AlbumActionListener listener){
            this.listener = listener;
        }

        protected AlbumViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_album_list, parent, false);
            return new AlbumViewHolder(view, listener);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder h, Object item) {
            bindItem((AlbumViewHolder) h, (AlbumListModel.AlbumModel) item);
        }

        /**
         * The click listener is set on every bind, so a recycled cell always reports the item it
         * currently shows.
         */
        protected void bindItem(final AlbumViewHolder holder, final AlbumListModel.AlbumModel item) {
            holder.bind(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(item);
                }
            });
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return createHolder(inflater, parent);
        }
    }

    /**
     * Shows one album cell: a local upload with its progress and retry state, or a server image or
     * video with its cover mark and selection toggle.
     */
    private static class AlbumViewHolder extends RecyclerView.ViewHolder{

        // 0: 普通模式, 1: 选择封面, 2: 选择删除
        private static int isSelectMode;

        /**
         * The activity's listener, notified when the selection toggle changes.
         */
        private AlbumActionListener listener;

        private ImageView imageView;
        private View loadingView;
        private View failedView;
        private View indicatorView;
        private View coverMark;
        private View selectedView;
        private View videoLogo;

        private AlbumListModel.AlbumModel album;

        /**
         * The loading indicator is looked up by an id from another module's R class, while the
         * other views use the app's own ids.
         */
        private AlbumViewHolder(View itemView, AlbumActionListener listener) {
            super(itemView);
            this.listener = listener;
            loadingView = itemView.findViewById(com.hinim.nimavchat.R.id.loading_indicator_view);
            failedView = itemView.findViewById(R.id.tv_failed);
            indicatorView = itemView.findViewById(R.id.indicator);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            selectedView = itemView.findViewById(R.id.selected_view);
            coverMark = itemView.findViewById(R.id.cover_mark);
            videoLogo = itemView.findViewById(R.id.iv_video_logo);

            failedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry starts only in upload state 1, which is the state in which bind
                    // shows the failed view. The cell is then rebound so its indicators reflect
                    // the restarted task.
                    if(album.taskModel == null || album.taskModel.getUploadState() != 1){
                        return;
                    }
                    UploadFileManager.getInstance().startUpload(new AlbumUploadRequest(new File(album.taskModel.getFilePaths().get(0))), album.taskModel);
                    bind(album);
                }
            });

            // The model's isSelected flag is flipped before the listener runs, so onItemSelected
            // can read the new state to add or remove the item.
            selectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    album.isSelected = !album.isSelected;
                    v.setSelected(album.isSelected);
                    AlbumViewHolder.this.listener.onItemSelected(album);
                }
            });
        }

        /**
         * Copies the album id from the upload's server response into the model. The cell can then
         * be selected, deleted or set as a cover like a server item.
         */
        private void syncAlbumId(){
            if(album.taskModel == null || album.taskModel.getData() == null || !(album.taskModel.getData() instanceof AlbumUploadModel)){
                return;
            }
            AlbumUploadModel albumUploadModel = (AlbumUploadModel) album.taskModel.getData();
            // Only the first entry of the response data is used, matching the single file each
            // album upload task holds.
            if(albumUploadModel.data.size() > 0){
                album.album_id = albumUploadModel.data.get(0).album_id;
            }
        }

        /**
         * Every bind resets the video badge and the selection and cover views for the new item,
         * because holders are reused for different kinds of entries.
         */
        public void bind(AlbumListModel.AlbumModel albumModel){
            this.album = albumModel;
            videoLogo.setVisibility(View.GONE);

            if(albumModel.taskModel != null){
                if(albumModel.taskModel.getFilePaths() != null && albumModel.taskModel.getFilePaths().size() > 0){
                    Glide.with(imageView.getContext()).load(new File(albumModel.taskModel.getFilePaths().get(0))).into(imageView);
                }
                indicatorView.setVisibility(View.VISIBLE);

                // States 0 and 2 show the loading view, state 1 shows the failed view, and state 3
                // or any other value hides both.
                if(albumModel.taskModel.getUploadState() == 0){
                    loadingView.setVisibility(View.VISIBLE);
                    failedView.setVisibility(View.GONE);
                }else if(albumModel.taskModel.getUploadState() == 2){
                    loadingView.setVisibility(View.VISIBLE);
                    failedView.setVisibility(View.GONE);
                }else if(albumModel.taskModel.getUploadState() == 1){
                    loadingView.setVisibility(View.GONE);
                    failedView.setVisibility(View.VISIBLE);
                }else if(albumModel.taskModel.getUploadState() == 3){
                    loadingView.setVisibility(View.GONE);
                    failedView.setVisibility(View.GONE);
                }else{
                    loadingView.setVisibility(View.GONE);
                    failedView.setVisibility(View.GONE);
                }
                syncAlbumId();
                // The handler is replaced on every bind, so progress callbacks update the views of
                // the holder that last bound this task, while it still shows this task.
                albumModel.taskModel.progressHandler = new TaskModel.ProgressHandler() {
                    @Override
                    public void onFailure(ApiError error, TaskModel taskModel) {
                        if (album != albumModel) return;
                        loadingView.setVisibility(View.GONE);
                        failedView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(TaskModel taskModel) {
                        if (album != albumModel) return;
                        indicatorView.setVisibility(View.GONE);
                        syncAlbumId();
                    }
                };
            }else{
                indicatorView.setVisibility(View.GONE);
                String url = albumModel.url;
                if(albumModel.type == 2){
                    videoLogo.setVisibility(View.VISIBLE);
                    url = albumModel.cover_url;
                }
                ImageLoader.loadRounded(url, imageView);
            }

            // Entries without an album id, such as uploads still in progress, never show the
            // selection toggle or the cover mark.
            if(TextUtils.isEmpty(this.album.album_id)){
                selectedView.setVisibility(View.GONE);
                coverMark.setVisibility(View.GONE);
            }else{
                // The toggle appears in both selection modes, and its selected state is restored
                // from the model so recycled cells show the correct tick.
                if(isSelectMode != 0){
                    selectedView.setVisibility(View.VISIBLE);
                    selectedView.setSelected(this.album.isSelected);
                }else{
                    selectedView.setVisibility(View.GONE);
                }
                coverMark.setVisibility(this.album.is_cover == 1 ? View.VISIBLE : View.GONE);
            }

        }
    }

}
