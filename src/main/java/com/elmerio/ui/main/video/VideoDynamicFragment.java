/*
 * Shows a two-column grid of video tracks, with pending video uploads placed first. A PagedLoader
 * drives paging through an anonymous DataSource. The DataSource builds TrackListRequest pages and
 * keeps the response's refer_id as a cursor. On a full refresh it writes the response to a file
 * cache, clears the adapter, adds local upload placeholders and then adds the server list. On view
 * creation the cached list is read back into the adapter, and EventBus events either trigger a
 * refresh or insert a new upload at the top. VideoAdapter binds each TrackItem; items carrying a
 * TaskModel show upload progress and retry, while the others open the track detail.
 */
package com.elmerio.ui.main.video;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.util.DensityUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.elmerio.View.RatioFrameLayout;
import com.elmerio.base.ApiRequest;
import com.elmerio.base.BaseFragment;
import com.elmerio.base.cachemodel.ModelFileStore;
import com.elmerio.base.networking.ApiError;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.basemodule.manager.upload.UploadFileManager;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.logic.httpresult.account.RsltGetTraskListParams;
import com.elmerio.model.item.TrackItem;
import com.elmerio.model.item.TrackVideoItem;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.net.track.TrackListRequest;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.track.request.SendTrackRequest;
import com.elmerio.track.model.SendTrackModel;
import com.elmerio.ui.main.PagedLoader;
import com.elmerio.ui.main.detail.TrackDetailActivity;
import com.elmerio.ui.widget.SwipyRefreshLayout;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.Logger;
import com.elmerio.utils.NumberParser;
import com.zenrezo.vchat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDynamicFragment extends BaseFragment {
	private RecyclerView recyclerView;
	
	/**
	 * Created in initViews; the ClearCache handler calls refresh on it, which works because
	 * EventBus registration happens after initViews.
	 */
	protected PagedLoader<RsltGetTraskListParams> pageLoader;
	private SwipyRefreshLayout refreshLayout;
	
	private VideoAdapter adapter;
	
	/**
	 * Set from the isMineOnly argument in onCreateView; when true, each page request is limited to
	 * the logged-in user's id.
	 */
	private boolean mineOnly = false;
	
	/**
	 * Builds a local placeholder track for an upload task from its ext map (keys video and
	 * content) and the stored user profile. Returns null when the ext map, the video entry or the
	 * profile is missing, so callers must skip nulls. Time is in seconds, e.g. 12345678 ms becomes
	 * 12345.
	 */
	private static TrackItem toTrackItem(TaskModel taskModel) {
		Map<String, Object> maps = (Map<String, Object>) taskModel.getExt();
		if (maps == null) return null;
		
		ImageItem video = (ImageItem) maps.get("video");
		if (video == null) return null;
		
		TrackItem item = new TrackItem();
		UserInfoModel profile = UserInfoModel.readModel(UserInfoModel.class);
		if (profile == null) return null;
		item.user_id = AppPrefs.getInstance().getInt("user_id", 0);
		item.avatar = profile.avatar;
		item.sex = profile.sex;
		item.age = "" + profile.age;
		item.user_name = profile.true_name;
		item.time = new Date().getTime()/1000;
		item.content = (String) maps.get("content");
		
		TrackVideoItem trackVideoItem = new TrackVideoItem();
		trackVideoItem.setUrl(video.videoPath);
		trackVideoItem.setCover_url(video.path);
		// Resolution is the width and height joined with x, e.g. 720 and 1280 give 720x1280.
		trackVideoItem.setResolution(video.width + "x" + video.height);
		item.setVideo(trackVideoItem);
		
		// Keeping the task marks the item as an upload, which makes the adapter show the sending
		// overlay instead of opening the track detail.
		item.taskModel = taskModel;
		
		return item;
	}
	
	/**
	 * Always sets isMineOnly to true, so fragments made here list only the current user's videos;
	 * a fragment without arguments keeps the flag false.
	 */
	public static VideoDynamicFragment newInstance() {
		Bundle args = new Bundle();
		args.putBoolean("isMineOnly", true);
		VideoDynamicFragment fragment = new VideoDynamicFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	private void setupScrollListener(RecyclerView recyclerView) {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Only a parent fragment that implements ScrollStateListener is told; dragging and
				// settling both report true, and only idle reports false.
				if (getParentFragment() instanceof ScrollStateListener) {
					((ScrollStateListener) getParentFragment()).onScrollingChanged(newState != RecyclerView.SCROLL_STATE_IDLE);
				}
			}
		});
	}
	
	private void initViews(View view) {
		refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		adapter = new VideoAdapter(new ArrayList<TrackItem>());
		
		GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
		recyclerView.setLayoutManager(manager);
		
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Positions alternate between the two columns, so even positions get a 1dp gap on
				// the right and odd positions a 1dp gap at the bottom. A view with no adapter
				// position gives -1, and -1 % 2 is -1, so it takes the odd branch.
				int pos = parent.getChildAdapterPosition(view);
				outRect.top = 0;
				if (pos % 2 == 0) {
					outRect.left = 0;
					outRect.right = DensityUtil.dip2px(getContext(), 1.0f);
					outRect.bottom = 0;
				} else {
					outRect.left = 0;
					outRect.right = 0;
					outRect.bottom = DensityUtil.dip2px(getContext(), 1.0f);
				}
			}
		});
		
		recyclerView.setAdapter(adapter);
		
		pageLoader = new PagedLoader<>(refreshLayout);
		pageLoader.setDataSource(new PagedLoader.DataSource<RsltGetTraskListParams>() {
			// Cursor returned by the server as refer_id; it is sent with the next page number and
			// reset to 0 when page 1 is requested, so a refresh never carries a stale cursor.
			private int page;

			@Override
			public ApiRequest<RsltGetTraskListParams> fetchPage(int pageNumber) {
				final TrackListRequest request = new TrackListRequest(getContext(), 1);
				request.getAccessToken();
				if (mineOnly) {
					int userId = NumberParser.parseOrDefault(UserSessionHelper.loadLoginModel().user_id, 0);
					request.withUserId(userId);
				}
				// this grid shows video tracks only
				request.withTrackTypeTwo();
				if (pageNumber == 1) {
					page = 0;
				}
				
				request.withPage(pageNumber, page);
				return request;
			}

			@Override
			public boolean isLastPage(RsltGetTraskListParams data) {
				// Only an is_last of 1 ends paging; any other value lets the loader ask for more.
				return 1 == data.data.is_last;
			}

			@Override
			public void appendItems(RsltGetTraskListParams param) {
				page = param.data.refer_id;
				adapter.addItems(param.data.list);
				// BaseListAdapter mutators do not notify, so this full notify is what makes the
				// grid redraw.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void replaceItems(RsltGetTraskListParams data) {
				// Cached under the same key that loadCachedTracks reads, so the next view creation
				// can show this first page from the file.
				ModelFileStore.writeToFile(data, "RsltGetTraskListParams_video");
				
				page = data.data.refer_id;
				adapter.clear();
				// Placeholders are added after the clear and before the server list, so uploads
				// stay at the top of the grid.
				loadUploadingTracks();
				
				adapter.addItems(data.data.list);
				adapter.notifyDataSetChanged();
			}
		});
		// Starts the first load; when the first page arrives through replaceItems, the clear there
		// also drops anything loadCachedTracks added.
		pageLoader.refresh();
	}
	
	/**
	 * Fills the adapter from the file written by replaceItems; a missing or empty cache adds
	 * nothing, and no notify is made here.
	 */
	private void loadCachedTracks() {
		RsltGetTraskListParams data = (RsltGetTraskListParams) ModelFileStore.readFromFile("RsltGetTraskListParams_video");
		if (data != null && data.data != null && data.data.list != null && data.data.list.size() > 0) {
			adapter.addItems(data.data.list);
		}
	}
	
	private void loadUploadingTracks() {
		// Only tasks stored under the video publish key are read; each one toTrackItem can convert
		// is added, in the order the manager returns them.
		List<TaskModel> taskModels = UploadFileManager.getInstance().getTaskModels("PublishTrack_Video");
		if (taskModels == null || taskModels.size() == 0) return;
		
		List<TrackItem> trackItems = new ArrayList<>();
		for (TaskModel model : taskModels) {
			TrackItem t = toTrackItem(model);
			if (t != null) {
				trackItems.add(t);
			}
		}
		
		if (trackItems.size() > 0) {
			adapter.addItems(trackItems);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_video_dynamic, container, false);
		
		if (getArguments() != null) {
			mineOnly = getArguments().getBoolean("isMineOnly", false);
		}
		
		// initViews must run first because it creates the adapter that loadCachedTracks and the
		// event handlers use.
		initViews(view);
		setupScrollListener(recyclerView);
		loadCachedTracks();
		
		// onCreateView can run again for the same fragment when its view is rebuilt, while
		// unregistering happens only in onDestroy, so the check avoids a second registration,
		// which EventBus rejects.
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
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdatingTrack(EventMessages.ClearCache clearCache) {
		pageLoader.refresh();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUploadingTask(EventMessages.TaskUpdate taskUpdate) {
		Map<String, Object> maps = (Map<String, Object>) taskUpdate.task.getExt();
		// Tasks carrying an images entry are image posts and are skipped, so only video uploads
		// reach this grid.
		if (maps.get("images") != null) return;
		
		TrackItem t = toTrackItem(taskUpdate.task);
		if (t != null) {
			// New uploads go to the top, matching where replaceItems places them.
			adapter.addItem(0, t);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Holds the given list itself and changes it in place; none of the mutators notify
	 * RecyclerView, so callers must call a notify method afterwards.
	 */
	public static abstract class BaseListAdapter<T extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<T> {
		private List<D> items;
		
		public BaseListAdapter(List<D> items) {
			this.items = items;
		}
		
		public void clear() {
			this.items.clear();
		}
		
		public void addItem(int pos, D item) {
			this.items.add(pos, item);
		}
		
		abstract protected void bindItem(T holder, int position, D item);
		
		public void addItems(List<D> data) {
			this.items.addAll(data);
		}
		
		@Override
		public int getItemCount() {
			return items.size();
		}
		
		@Override
		public void onBindViewHolder(T holder, int position) {
			bindItem(holder, position, items.get(position));
		}
	}
	
	public static class VideoAdapter extends BaseListAdapter<VideoViewHolder, TrackItem> {
		private VideoAdapter(List<TrackItem> items) {
			super(items);
		}
		
		/**
		 * Shows the sending overlay, then picks its contents from the task's upload state; any
		 * state other than 1 or 3 shows the loading spinner.
		 */
		private void updateSendingState(VideoViewHolder holder, TrackItem item) {
			holder.sendingLayout.setVisibility(View.VISIBLE);
			// upload failed: offer a retry
			if (item.taskModel.getUploadState() == 1) {
				holder.sendingLoadingView.setVisibility(View.GONE);
				holder.retryButton.setVisibility(View.VISIBLE);
			// upload finished: open the published track
			} else if (item.taskModel.getUploadState() == 3) {
				holder.sendingLayout.setVisibility(View.GONE);
				
				SendTrackModel d = (SendTrackModel) item.taskModel.getData();
				// Integer.parseInt throws NumberFormatException if track_id is not a plain
				// integer. The parsed id is stored on the item, so the click below and later binds
				// use it.
				item.track_id = Integer.parseInt(d.track_id);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TrackDetailActivity.start(v.getContext(), item.track_id, item.user_id);
					}
				});
			} else {
				holder.sendingLoadingView.setVisibility(View.VISIBLE);
				holder.retryButton.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Gives each cell the parent's height/width ratio, e.g. a list 1080 wide and 1920 tall
		 * yields about 1.78. A parent with width 0 gives Infinity, or NaN when its height is 0
		 * too.
		 */
		public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
			View v = VideoViewHolder.inflateItem(parent.getContext(), parent);
			VideoViewHolder holder = new VideoViewHolder(v);
			float ratio = parent.getHeight()*1.0f/parent.getWidth();
			holder.ratioLayout.setHeightRatio(ratio);
			Logger.debug("mimi", "video cover ratio = " + ratio);
			return holder;
		}
		
		protected void bindTrack(VideoViewHolder holder, int position, TrackItem item) {
			// The tag records which item this holder shows; the progress callbacks compare it by
			// identity to ignore updates for an item the holder no longer shows.
			holder.itemView.setTag(item);
			ImageLoader.loadThumbnail(item.avatar, holder.avatarImage);
			holder.nameText.setText(item.user_name);
			holder.userClickArea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProfileNavigator.openProfile(v.getContext(), item.user_id);
				}
			});
			
			if (item.taskModel != null) {
				// a recycled cell must not keep the click of the track it showed before
				holder.itemView.setOnClickListener(null);
				// Upload covers are local files, so they are loaded from a File rather than
				// through ImageLoader.
				Glide.with(holder.coverImage.getContext()).load(new File(item.getVideoAsTrackVideoItem().getCover_url())).into(holder.coverImage);
				
				updateSendingState(holder, item);
				holder.retryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Retry restarts the same task with the request parameters kept under
						// params in its ext map, then redraws the overlay right away.
						Map<String, Object> maps = (Map<String, Object>) item.taskModel.getExt();
						SendTrackRequest req = new SendTrackRequest();
						req.setBulkingParam((Map) maps.get("params"));
						UploadFileManager.getInstance().startUpload(req, item.taskModel);
						updateSendingState(holder, item);
					}
				});
				// Each bind replaces the task's handler, so only the holder bound most recently to
				// this item receives callbacks.
				item.taskModel.progressHandler = new TaskModel.ProgressHandler() {
					@Override
					public void onFailure(ApiError error, TaskModel taskModel) {
						if (holder.itemView.getTag() == item) {
							updateSendingState(holder, item);
						}
					}
					
					@Override
					public void onSuccess(TaskModel taskModel) {
						if (holder.itemView.getTag() == item) {
							updateSendingState(holder, item);
						}
					}
				};
			} else {
				// Published tracks hide the overlay that a recycled upload cell may still show.
				holder.sendingLayout.setVisibility(View.GONE);
				ImageLoader.load(holder.coverImage.getContext(), item.getVideoAsTrackVideoItem().getCover_url(), true).into(holder.coverImage);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TrackDetailActivity.start(v.getContext(), item.track_id, item.user_id);
					}
				});
			}
		}
		
		@Override
		public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}
		
		@Override
		protected void bindItem(VideoViewHolder holder, int position, TrackItem item) {
			bindTrack(holder, position, item);
		}
	}
	
	private static class VideoViewHolder extends RecyclerView.ViewHolder {
		private ImageView coverImage;
		private ImageView avatarImage;
		private TextView nameText;
		private final RatioFrameLayout ratioLayout;
		
		private View userClickArea;
		
		private View sendingLayout;
		private View sendingLoadingView;
		private View retryButton;
		
		private VideoViewHolder(View v) {
			super(v);
			coverImage = (ImageView) v.findViewById(R.id.iv_video_cover);
			avatarImage = (ImageView) v.findViewById(R.id.iv_avatar);
			nameText = (TextView) v.findViewById(R.id.tv_name);
			ratioLayout = (RatioFrameLayout) v.findViewById(R.id.ratio_frame_layout);
			
			userClickArea = v.findViewById(R.id.user_click_area);
			
			sendingLayout = v.findViewById(R.id.sending_layout);
			sendingLoadingView = v.findViewById(R.id.sending_loading_view);
			retryButton = v.findViewById(R.id.sending_retry_btn);
		}
		
		/**
		 * attachToRoot is false because RecyclerView adds the item view itself; the parent only
		 * supplies layout parameters.
		 */
		private static View inflateItem(Context context, ViewGroup parentView) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.item_dynamic_video, parentView, false);
			return v;
		}
	}
}
