/*
 * Shows one track: the author row, the text, images or video, the like and reward avatar rows, and
 * a comment list under a header view. onCreate gets the title view, builds the header holders, the
 * video controller and the input bar, reads the track and author ids from the intent, then
 * requests the detail. The response is stored in the track field and fills every part of the
 * screen. Likes, rewards and comments send their own requests and then change the cached track and
 * its counters in place rather than reloading. The replyCommentId field chooses whether the next
 * sent text replies to the track or to one comment.
 */
package com.elmerio.ui.main.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.cydalin.mmbaselib.c.ThreadUtils;
import com.cydalin.mmbaselib.c.TimeUtils;
import com.elmerio.View.TitleView;
import com.elmerio.app.config.AppConfigModel;
import com.elmerio.app.config.UserConfigModel;
import com.elmerio.base.ApiCallback;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.widget.webviewactivity.WebViewActivity;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.logic.biz.BizManager;
import com.elmerio.logic.httpresult.account.RsltTrackLikeParams;
import com.elmerio.logic.httpresult.track.RsltTrackReply;
import com.elmerio.logic.image.ImageLoader;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.item.CommentItem;
import com.elmerio.model.item.TrackDetailItem;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.model.trackstate.TrackStatusParams;
import com.elmerio.net.track.TrackDetailRequest;
import com.elmerio.net.track.TrackReplyRequest;
import com.elmerio.track.request.DeleteTrackRequest;
import com.elmerio.ui.activity.AMapShowActivity;
import com.elmerio.ui.activity.CommentAdapter;
import com.elmerio.ui.activity.TrackImageAdapter;
import com.elmerio.ui.main.chatinput.ChatInputController;
import com.elmerio.ui.main.detail.holder.FeedDetailHolder;
import com.elmerio.ui.main.detail.holder.FeedStatsHolder;
import com.elmerio.ui.main.detail.holder.UserInfoHolder;
import com.elmerio.ui.main.reward.GiftDialog;
import com.elmerio.utils.TokenStore;
import com.network.model.BaseRsltParams;
import com.network.model.listener.ResultCallback;
import com.zenrezo.vchat.R;

import org.greenrobot.eventbus.EventBus;

public class TrackDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Taken from the "track_id" extra; every request on this screen uses it.
     */
    private int trackId;
    private View headerView;
    private FeedDetailHolder headerViews;
    private FeedStatsHolder actionViews;
    private UserInfoHolder userInfoViews;
    private ListView listView;
    /**
     * Null until the detail response arrives, which is why the like, reward and reply handlers
     * check it first.
     */
    private TrackDetailItem track;
    /**
     * The author's id from the "user_id" extra; it drives the avatar clicks, the gift target and
     * the own-track check.
     */
    private int userId;
    private TrackImageAdapter imageAdapter;
    /**
     * 0 means the next comment goes to the track itself; any other value is the comment being
     * replied to.
     */
    private int replyCommentId;
    private ChatInputController inputMenu;
    private CommentAdapter commentAdapter;
    private VideoController videoController;
    private TitleView titleView;

    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMoreMenu(v);
        }
    };

    private void bindUserClick(int userId, ImageView avatarView) {
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.openProfile(getActivity(), userId);
            }
        });
    }

    /**
     * Puts a just-sent comment into the list without reloading. When the parent is found, the new
     * row goes straight after it and shows the parent's user name; when it is not found, as with
     * commentId 0, the row goes to the top with an empty parent name.
     */
    private void addComment(int commentId, String content, int id) {
        String toUserName = "";
        int position = 0;
        // The loop does not stop at the first match, so if an id appears twice the last match
        // wins. For example, a parent at index 2 gives position 3.
        for (int i = 0; i < commentAdapter.getCount(); i++) {
            if (commentAdapter.getComment(i).comment_id == commentId) {
                toUserName = commentAdapter.getComment(i).user_name;
                position = i + 1;
            }
        }
        CommentItem comment = new CommentItem();
        comment.content = content;
        comment.avatar = UserConfigModel.defaultModel().getAvatar();
        comment.parent_id = commentId;
        // Stored in seconds, to match the server times that bindTrack multiplies by 1000.
        comment.time = System.currentTimeMillis() / 1000;
        comment.user_name = UserConfigModel.defaultModel().getNickName();
        comment.parent_user_name = toUserName;
        comment.comment_id = id;
        commentAdapter.insertComment(position, comment);
        commentAdapter.notifyDataSetChanged();
    }

    public static void start(Context context, int id, int userId) {
        start(context, id, userId, 0);
    }

    /**
     * doComment set to 1 makes the screen open the input bar for a track comment shortly after it
     * starts.
     */
    public static void start(Context context, int id, int userId, int doComment) {
        Intent i = new Intent(context, TrackDetailActivity.class);
        i.putExtra("track_id", id);
        i.putExtra("user_id", userId);
        i.putExtra("do_comment", doComment);
        context.startActivity(i);
    }

    private void showMoreMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        // The menu that offers delete is used only when the logged-in user is the author; other
        // users get the menu that offers a report.
        int menuId = isOwnTrack() ? R.menu.menu_track_detail_me : R.menu.menu_track_detail;
        popupMenu.getMenuInflater().inflate(menuId, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                        deleteTrack();
                        break;
                    case R.id.tip_off:
                        openTipOff();
                        break;
                }
                // Returning true marks every item click as handled, including ids the switch does
                // not match.
                return true;
            }
        });
        popupMenu.setGravity(Gravity.CENTER);
        popupMenu.show();
    }

    /**
     * Fills the author row, the text, the counters and both like icons. The null check covers a
     * response that carries no item.
     */
    private void bindTrack(final TrackDetailItem track) {
        if (track == null) {
            return;
        }
        ImageLoader.getInstance(this).display(userInfoViews.avatar, track.avatar, true);
        userInfoViews.username.setText(track.user_name);
        // With no POI, the gender view is hidden together with the POI text.
        if (TextUtils.isEmpty(track.poi)) {
            userInfoViews.poi.setVisibility(View.GONE);
            userInfoViews.gender.setVisibility(View.GONE);
        } else {
            userInfoViews.poi.setText(track.poi);
        }
        if (TextUtils.isEmpty(track.location)) {
            userInfoViews.location.setVisibility(View.INVISIBLE);
        } else {
            userInfoViews.location.setText(track.location);
        }
        View.OnClickListener openMap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen stores the place as "longitude,latitude".
                String[] lngLat = (track.coordinate + ",").split(",", -1);
                // The latitude is passed first and the longitude second. The comma added before
                // the split makes sure index 1 exists: "116.4,39.9," gives three parts, and an
                // empty coordinate gives ["", ""].
                AMapShowActivity.start(TrackDetailActivity.this, lngLat[1], lngLat[0]);
            }
        };
        userInfoViews.poi.setOnClickListener(openMap);
        userInfoViews.location.setOnClickListener(openMap);
        if (TextUtils.isEmpty(track.content)) {
            headerViews.contentText.setVisibility(View.GONE);
        } else {
            headerViews.contentText.setText(track.content);
        }
        // The track time is in seconds and is turned into milliseconds here.
        actionViews.timeText.setText(TimeUtils.formatRelativeTime(track.time * 1000));
        actionViews.likeCountText.setText(track.like_num + "");
        headerViews.rewardCountText.setText(getString(R.string.track_reward, track.reward_num));
        actionViews.commentCountText.setText(track.comment_num + "");
        // The header icon and the icon over the video are always set together, so both show the
        // same like state.
        if (track.is_like == 1) {
            actionViews.likeIcon.setImageResource(R.drawable.like_on);
            videoController.views.likeIcon.setImageResource(R.drawable.video_praise_on);
        } else {
            actionViews.likeIcon.setImageResource(R.drawable.like_off);
            videoController.views.likeIcon.setImageResource(R.drawable.video_praise_off);
        }
    }

    /**
     * Posts the text, and on success bumps the cached comment count and inserts the comment
     * locally using the id the server returns.
     */
    private void sendComment(String content, int commentId) {
        TrackReplyRequest request = new TrackReplyRequest(this, trackId + "", content);
        // The parent id is sent only when the replyCommentId field is nonzero.
        if (replyCommentId != 0) {
            request.setParentId("" + commentId);
        }
        request.execute(new ApiCallback<RsltTrackReply>() {
            @Override
            public void onSuccess(RsltTrackReply rsltTrackReply) {
                // The reply can come back before the detail has loaded, and then there is nothing
                // to update.
                if (track == null || commentAdapter == null) {
                    return;
                }
                track.is_comment = 1;
                track.comment_num++;
                actionViews.commentCountText.setText(track.comment_num + "");
                addComment(commentId, content, rsltTrackReply.getData().getComment_id());
            }
        });
    }

    /**
     * Shows each avatar row only when its list is non-empty. The divider between them appears only
     * when both rows are shown.
     */
    private void bindLists(TrackDetailItem track) {
        int listCount = 0;
        if (track.like_list != null && track.like_list.size() > 0) {
            headerViews.likeLayout.setVisibility(View.VISIBLE);
            headerViews.likeList.setAdapter(new LikeAvatarAdapter(this, track.like_list));
            listCount++;
        } else {
            headerViews.likeLayout.setVisibility(View.GONE);
        }

        if (track.reward_list != null && track.reward_list.size() > 0) {
            headerViews.rewardLayout.setVisibility(View.VISIBLE);
            headerViews.rewardList.setAdapter(new LikeAvatarAdapter(this, track.reward_list));
            listCount++;
        } else {
            headerViews.rewardLayout.setVisibility(View.GONE);
        }
        if (listCount == 2) {
            headerViews.likeLine.setVisibility(View.VISIBLE);
        } else {
            headerViews.likeLine.setVisibility(View.GONE);
        }
    }

    /**
     * Needs titleView to be set already, because the video controller and the title's right button
     * both use it. The header holders and video controller made here must exist before initData
     * and loadTrackDetail run.
     */
    private void initViews() {
        listView = findViewById(R.id.listView_new);
        listView.setOnItemClickListener(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.track_detail_header, listView, false);
        // The header is added before any adapter is set, so list position 0 is always the header.
        listView.addHeaderView(headerView);
        headerViews = new FeedDetailHolder(headerView);
        actionViews = new FeedStatsHolder(headerView);
        userInfoViews = new UserInfoHolder(headerView);
        videoController = new VideoController(this, headerView.findViewById(R.id.video_content), titleView);
        initInputMenu();
        actionViews.likeLayout.setOnClickListener(likeClickListener);
        videoController.views.likeIcon.setOnClickListener(likeClickListener);
        headerViews.rewardIcon.setOnClickListener(rewardClickListener);
        videoController.views.rewardIcon.setOnClickListener(rewardClickListener);
        titleView.setRightImage(R.drawable.more_icon).setOnRightClickListener(moreClickListener);
        videoController.views.moreButton.setOnClickListener(moreClickListener);
        // The 1000 ms delay opens the input bar after the screen is laid out. Opening it this way
        // targets the track, not a comment.
        if (getIntent().getIntExtra("do_comment", 0) == 1) {
            ThreadUtils.runOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    setReplyTarget(0, "");
                }
            }, 1000);
        }
    }

    private void initInputMenu() {
        EaseChatInputMenu menuView = findViewById(R.id.input_menu);
        inputMenu = new ChatInputController(menuView, this);
        inputMenu.setup();
        // The bar starts hidden and is shown only by setReplyTarget.
        inputMenu.hide();
        inputMenu.setListener(new ChatInputController.SendListener() {
            @Override
            public void onSend(String content) {
                sendComment(content, replyCommentId);
                inputMenu.hide();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a scroll that the user starts by touch closes the bar, not a fling that
                // keeps moving after the finger lifts.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    inputMenu.hide();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        actionViews.commentLayout.setOnClickListener(commentClickListener);
        videoController.views.commentIcon.setOnClickListener(commentClickListener);
    }

    /**
     * Reads the ids before any request needs them. Both the header avatar and the video avatar
     * open the author's profile.
     */
    private void initData() {
        trackId = getIntent().getIntExtra("track_id", 0);
        userId = getIntent().getIntExtra("user_id", 0);
        titleView.setTitle(getString(R.string.track_detail));
        bindUserClick(userId, userInfoViews.avatar);
        bindUserClick(userId, videoController.views.avatar);
    }

    /**
     * Success and failure both arrive through onError. The screen is filled only when error is
     * null.
     */
    private void loadTrackDetail() {
        TrackDetailRequest request = new TrackDetailRequest(this, trackId);
        request.exe(new ResponseCallback<TrackDetailItem>() {

            @Override
            public void onError(TrackDetailItem response, ApiError error) {
                super.onError(response, error);
                if (error == null) {
                    track = response;
                    bindTrack(response);
                    bindLists(response);
                    if (response.images != null) {
                        imageAdapter = new TrackImageAdapter(TrackDetailActivity.this, response);
                        // A single image uses one column, and any other count uses three.
                        int col = imageAdapter.getCount() == 1 ? 1 : 3;
                        headerViews.gridView.setNumColumns(col);
                        headerViews.gridView.setAdapter(imageAdapter);
                    }
                    // The comment adapter is made only here, so methods that use it before the
                    // response arrives find it null.
                    commentAdapter = new CommentAdapter(TrackDetailActivity.this, response.comment_list);
                    videoController.bind(response.getVideoAsTrackVideoItem(), response.avatar);
                    listView.setAdapter(commentAdapter);
                }
            }

        });
    }

    /**
     * The login id is held as a string, so the int author id is turned into a string before the
     * compare.
     */
    private boolean isOwnTrack() {
        return AppConfigModel.defaultModel().getLoginUserId().equals("" + userId);
    }

    private void openTipOff() {
        // The report page is the configured URL with the track id added as a query parameter. This
        // assumes that URL already has a query part.
        WebViewActivity.start(this, AppConfigModel.defaultModel().getTipOffH5Url() + "&track_id=" + trackId, "举报");
    }

    private void deleteTrack() {
        DeleteTrackRequest request = new DeleteTrackRequest(trackId);
        request.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel response, ApiError error) {
                super.onError(response, error);
                // On success the screen closes and a ClearCache event is posted, so other screens
                // can drop the deleted track.
                if (error == null) {
                    finish();
                    EventBus.getDefault().post(new EventMessages.ClearCache());
                }
            }
        });
    }

    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            like(v);
        }
    };

    private View.OnClickListener rewardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The gift dialog targets the author and this track. On success, the reward count is
            // raised by one locally.
            GiftDialog.showForTrack(TrackDetailActivity.this, userId, trackId, new Callback<GiftDialog.RewardResult>() {
                @Override
                public void onSuccess(GiftDialog.RewardResult response) {
                    if (track == null) {
                        return;
                    }
                    // The pre-increment stores the new count in the track and shows it in the same
                    // step.
                    headerViews.rewardCountText.setText(getString(R.string.track_reward, ++track.reward_num));
                }
            });
        }
    };

    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setReplyTarget(0, "");
        }
    };

    /**
     * Shows the input bar and sets the reply target. The draft is cleared only when the target
     * changes, so reopening for the same target keeps any text not yet sent. The username is used
     * as the hint, for example "回复[name]" for a comment or an empty hint for the track.
     */
    protected void setReplyTarget(int commentId, String username) {
        inputMenu.show();
        if (replyCommentId != commentId) {
            inputMenu.getEditText().setText("");
        }
        inputMenu.getEditText().setHint(username);
        replyCommentId = commentId;
    }

    /**
     * Toggles the like: it sends status -1 to remove a like or 1 to add one, and it flips the
     * local state only after the server reports success.
     */
    public void like(View v) {
        if (track == null) {
            return;
        }
        // The captured value only picks the status sent. The UI flip below reads is_like again
        // when the result arrives.
        final boolean isLike = track.is_like == 1;
        showDefaultLoading();
        TrackStatusParams params = new TrackStatusParams();
        params.user_id = AppPrefs.getInstance().getInt("user_id", 0);
        params.track_id = trackId;
        params.access_token = TokenStore.getAccessToken();
        if (isLike) {
            params.status = -1;
        } else {
            params.status = 1;
        }
        BizManager.getInstance().request(ApiUrls.trackLikeUrl, params, new ResultCallback() {
            @Override
            public void onResult(BaseRsltParams baseRsltParams) {
                hideLoading();
                if (baseRsltParams == null) {
                    return;
                }
                // A status of zero or below counts as failure, and the server's message is shown
                // as a toast.
                if (baseRsltParams.status <= 0) {
                    showToast(baseRsltParams.msg);
                } else {
                    // The result may be delivered off the main thread, so the view updates are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (track.is_like == 1) {
                                track.is_like = 0;
                                track.like_num--;
                                actionViews.likeIcon.setImageResource(R.drawable.like_off);
                                videoController.views.likeIcon.setImageResource(R.drawable.video_praise_off);
                            } else {
                                track.is_like = 1;
                                track.like_num++;
                                actionViews.likeIcon.setImageResource(R.drawable.like_on);
                                videoController.views.likeIcon.setImageResource(R.drawable.video_praise_on);
                            }
                            actionViews.likeCountText.setText(track.like_num + "");
                        }
                    });
                }
            }
        }, RsltTrackLikeParams.class);
    }

    /**
     * The input bar gets the press first; when handleBackPressed returns false, the press goes no
     * further. Next the video player may take it, and only when neither does is the default back
     * used, which closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (!inputMenu.handleBackPressed()) {
            return;
        }
        if (videoController.consumeBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_detail);
        // The title view must exist before initViews, which passes it to the video controller.
        titleView = TitleView.getOrCreate(this);
        initViews();
        initData();
        loadTrackDetail();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        int offset = position - 1;
        // Taps on the header give an offset of -1. Any position past the comments is also ignored.
        if (offset < 0 || offset >= commentAdapter.getCount()) {
            return;
        }
        Log.i("track_detail", "position: " + offset);
        CommentItem item = commentAdapter.getComment(offset);
        setReplyTarget(item.comment_id, String.format("回复[%s]", item.user_name));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released when the screen pauses, so playback does not go on in the
        // background.
        videoController.releaseVideo();
    }
}
