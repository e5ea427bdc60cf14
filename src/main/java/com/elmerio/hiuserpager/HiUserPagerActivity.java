/*
 * Shows a profile page, either another user's or the viewer's own, for the user id passed through
 * start. onCreate reads the id, decides whether it belongs to the signed-in user, looks up the
 * views and requests the personal home page. On success the header is filled, a ProfileFragment is
 * placed in the container, the chat and video buttons are wired, and bindHomePage sets up follow
 * handling. The fragment later calls updateUserInfo through UserInfoView to fill in the location
 * and VIP badge. Follow and unfollow swap the buttons at once, send a FollowRequest, and then
 * confirm or revert the buttons from the result.
 */
package com.elmerio.hiuserpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.View.TitleView;
import com.elmerio.net.profile.PersonalHomePageRequest;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.helper.CallHelper;
import com.elmerio.hihostpager.adapter.DrawableTagAdapter;
import com.elmerio.hiview.HiDrawableTextView;
import com.elmerio.hiview.SexTextView;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.user.request.FollowRequest;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.ToastUtil;
import com.nex3z.flowlayout.FlowLayout;
import com.zenrezo.vchat.R;

public class HiUserPagerActivity extends BaseActivity implements UserInfoView {
    private ImageView avatarView;
    private TextView nameView;
    private SexTextView sexView;
    private FlowLayout favoritesLayout;
    private TextView chatButton;
    private HiDrawableTextView videoChatButton;
    private View bottomLayout;
    private TextView locationView;
    private View followButton;
    private View unfollowButton;
    private View vipLogo;

    /**
     * Read from the "user_id" extra; it is 0 when the activity was started without that extra.
     */
    private int userId;
    /**
     * True when the page shows the signed-in user. It hides the bottom chat bar and must be set
     * before initViews runs.
     */
    private boolean isSelf;

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, HiUserPagerActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    private void bindHomePage(final MainPersonalHomePageModel homePage) {
        // Any is_follow above zero counts as followed, so 1 or 2 both show the unfollow button.
        updateFollowButtons(homePage.is_follow > 0);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons swap before the request so the tap shows at once; toggleFollow
                // settles them from the result.
                updateFollowButtons(true);
                toggleFollow(homePage, true);
            }
        });

        unfollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFollowButtons(false);
                toggleFollow(homePage, false);
            }
        });
    }

    private void toggleFollow(final MainPersonalHomePageModel model, final boolean follow) {
        final LoadingDialog loadingDialog = LoadingDialog.showLoading(getActivity());
        new FollowRequest(model.user_id, (follow ? 1 : 0)).exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel rsp, ApiError error) {
                // Dismissed first so the dialog closes whatever the outcome.
                loadingDialog.dismissSafely();
                super.onError(rsp, error);
                if (error == null) {
                    updateFollowButtons(follow);
                    // The shared homePage is updated so that its is_follow matches the server
                    // after a successful change.
                    model.is_follow = (follow ? 1 : 0);
                    ToastUtil.showToast(follow ? "已关注" : "已取消关注");
                } else {
                    // On failure the buttons go back; a failed follow shows the follow button
                    // again.
                    updateFollowButtons(!follow);
                }
            }
        });
    }
    
    /**
     * Exactly one button is visible: true shows unfollow, false shows follow.
     */
    private void updateFollowButtons(boolean follow) {
        unfollowButton.setVisibility(follow ? View.VISIBLE : View.GONE);
        followButton.setVisibility(!follow ? View.VISIBLE : View.GONE);
    }

    private void loadUserInfo() {
        // The request takes the id as a string; for example, 42 becomes "42".
        PersonalHomePageRequest request = new PersonalHomePageRequest().setGet_user_id("" + userId);
        request.enableCache = true;
        request.exe(new ResponseCallback<MainPersonalHomePageModel>() {
            @Override
            public void onError(final MainPersonalHomePageModel homePage, ApiError error) {
                super.onError(homePage, error);
                if (error == null) {
                    ImageLoader.loadThumbnail(homePage.avatar, avatarView);
                    nameView.setText(homePage.username);
                    sexView.setGender(homePage.sex);
                    DrawableTagAdapter adapter = new DrawableTagAdapter(favoritesLayout, homePage.impression);
                    adapter.refresh();
                    // Made visible only after the adapter has filled in the impression tags.
                    favoritesLayout.setVisibility(View.VISIBLE);

                    // commitAllowingStateLoss lets the transaction go through even if the response
                    // arrives after the activity has saved its state, where commit would throw.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.id_fragment_container, ProfileFragment.newInstance(homePage))
                            .commitAllowingStateLoss();

                    chatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Text chat uses the page's easemob fields, while the video call below
                            // uses its netease fields.
                            CallHelper.startChat(getActivity(), homePage.user_id,
                                    homePage.easemob_username, homePage.easemob_uuid);
                        }
                    });

                    videoChatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallHelper.startVideoCall(getActivity(), homePage.user_id,
                                    homePage.netease_name, homePage.netease_accid);
                        }
                    });

                    bindHomePage(homePage);
                }
            }
        });
    }

    private void initViews() {
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.tv_name);
        sexView = findViewById(R.id.sex_text);
        favoritesLayout = findViewById(R.id.ll_favorites);
        chatButton = findViewById(R.id.btn_txt_chat);
        videoChatButton = findViewById(R.id.btn_video_chat);
        bottomLayout = findViewById(R.id.ll_bottom);
        // isSelf is already set here, because onCreate computes it before calling initViews.
        bottomLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);

        locationView = findViewById(R.id.tv_localtion);

        followButton = findViewById(R.id.tv_do_focus);
        unfollowButton = findViewById(R.id.tv_do_unfocus);

        // Both buttons start hidden; bindHomePage shows one of them once the page has loaded.
        followButton.setVisibility(View.GONE);
        unfollowButton.setVisibility(View.GONE);

        vipLogo = findViewById(R.id.avatar_vip_logo);
    }

    @Override
    public void updateUserInfo(UserInfoModel userInfo) {
        String location = userInfo.location;
        // Only a null location gets the placeholder text; an empty string is shown as is.
        if (location == null) {
            location = "暂无位置数据";
        }
        locationView.setText(location);
        // Only an is_vip equal to 1 shows the badge.
        vipLogo.setVisibility(userInfo.is_vip == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_user_pager);
        userId = getIntent().getIntExtra("user_id", 0);
        // The int id is compared as a string with the stored user_id, so 42 matches "42"; a null
        // stored id never matches.
        isSelf = (userId + "").equals(UserSessionHelper.loadLoginModel().user_id);
        initViews();
        TitleView.getOrCreate(getActivity()).setTitle("个人资料");
        loadUserInfo();
    }
}
