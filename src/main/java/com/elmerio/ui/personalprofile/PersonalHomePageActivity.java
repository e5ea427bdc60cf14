/*
 * Shows a user's profile page. onCreate reads the target user id from the intent and decides
 * whether the page belongs to the signed-in user. It then builds the header views and cover pager,
 * and requests the profile. The response fills the cover pager, name, price, call status, reward
 * avatars, signature and follow controls, and replaces the content fragment with one built from
 * the same model. A user-info-update event reloads the profile, and pausing stops all video
 * players. Ownership decides whether the tag area opens chat or the editor, and whether blocking
 * is offered.
 */
package com.elmerio.ui.personalprofile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.cydalin.mmbaselib.dialog.ConfirmDialog;
import com.elmerio.base.ApiCallback;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.bussinesshelper.InviteHelper;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.hihostpager.ActionButtonsHolder;
import com.elmerio.hihostpager.FollowController;
import com.elmerio.hihostpager.HostPageViews;
import com.elmerio.hihostpager.HostPagerHolder;
import com.elmerio.hihostpager.adapter.UserAvatarAdapter;
import com.elmerio.hihostpager.fansrank.HiFansRankActivity;
import com.elmerio.hihostpager.fragment.HostContentFragment;
import com.elmerio.hiuserpager.UserInfoView;
import com.elmerio.logic.httpresult.user.RsltUserAddblock;
import com.elmerio.net.user.AddBlockRequest;
import com.elmerio.net.profile.PersonalHomePageRequest;
import com.elmerio.ui.activity.EditUserInfoActivity;
import com.elmerio.ui.personalprofile.adapter.CoverListAdapter;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.utils.ToastUtil;
import com.elmerio.utils.UserIdHelper;
import com.nex3z.flowlayout.FlowLayout;
import com.zenrezo.vchat.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("DefaultLocale")
public class PersonalHomePageActivity extends BaseActivity implements UserInfoView {
    /**
     * Read from the "userId" extra in onCreate, and 0 when the extra is missing; it is passed as a
     * string to the profile, block and invite calls.
     */
    private int userId;
    private HostPageViews headerViews;
    private HostPagerHolder profileViews;
    /**
     * Set once in onCreate by comparing with the signed-in user id, before initViews, because
     * FollowController and the click handlers read it.
     */
    private boolean isSelf;
    private FlowLayout tagLayout;

    private CoverListAdapter coverAdapter;
    private FollowController pagerHelper;

    /**
     * Attached here only to the tag layout. On another user's page a tap sends a chat invite; on
     * one's own page, or for any other view given this listener, it opens the profile editor.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tagLayout == v && !isOwnProfile()) {
                openChat();
            } else {
                startActivity(new Intent(PersonalHomePageActivity.this, EditUserInfoActivity.class));
            }
        }
    };

    /**
     * Writes the same "userId" extra key that onCreate reads back.
     */
    public static void launch(Context context, int userId) {
        Intent intent = new Intent(context, PersonalHomePageActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    private void showHeaderFragment(MainPersonalHomePageModel cachedUserInfo) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replaces whatever fragment is in the container, so each profile load swaps in a fragment
        // built from the newest model. commitAllowingStateLoss avoids the exception a plain commit
        // throws after state has been saved.
        fragmentManager.beginTransaction().replace(R.id.id_fragment_container, HostContentFragment.newInstance(cachedUserInfo)).commitAllowingStateLoss();
    }

    private void initViews() {
        headerViews = new HostPageViews(getActivity());

        // The pager holder wraps a view owned by headerViews, so headerViews must be built first.
        profileViews = new HostPagerHolder(headerViews.topVp);
        final ViewPager pager = profileViews.topViewPager;
        ActionButtonsHolder buttonHolder = new ActionButtonsHolder(headerViews.bottomPanel);

        coverAdapter = new CoverListAdapter(getActivity(), pager);
        pager.setAdapter(coverAdapter);
        // The adapter reports the page index of each video it starts, and this moves the pager
        // there so the playing video is on screen.
        coverAdapter.setPageListener(new Callback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                pager.setCurrentItem(data);
            }
        });
        profileViews.indicator.setViewPager(pager);

        // Built with isOwnProfile(), so isSelf must already be set, which onCreate does before
        // calling initViews.
        pagerHelper = new FollowController(getActivity(), buttonHolder, isOwnProfile());
        tagLayout = headerViews.flowLayout;
        tagLayout.setOnClickListener(clickListener);

        headerViews.payRankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiFansRankActivity.start(getActivity(),userId);
            }
        });
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks this user (net/user AddBlockRequest); one's own profile has nothing to block.
                if (isOwnProfile()) {
                    return;
                }
                ConfirmDialog.showDialog(getActivity(), "拉黑", "拉黑后将不再收到TA的消息", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only dialog button index 1 sends the block request; any other button
                        // just closes the dialog.
                        if (which == 1) {
                            new AddBlockRequest(getActivity(), "" + userId, true).execute(new ApiCallback<RsltUserAddblock>() {
                                @Override
                                public void onSuccess(RsltUserAddblock params) {
                                    ToastUtil.show("已拉黑");
                                }
                            });
                        }
                    }
                });
            }
        });

    }

    private void openChat() {
        InviteHelper.sendInvite("" + userId, 10);
    }

    private boolean isOwnProfile() {
        return isSelf;
    }

    private void loadProfile() {
        PersonalHomePageRequest mainPersonalHomePageRequest = new PersonalHomePageRequest().setGet_user_id("" + userId);
        // With caching on, the delivered model may be a cached copy, which isCache marks; see the
        // autoplay check below.
        mainPersonalHomePageRequest.enableCache = true;
        mainPersonalHomePageRequest.execute(new ResponseCallback<MainPersonalHomePageModel>() {
            @Override
            public void onError(MainPersonalHomePageModel model, ApiError error) {
                super.onError(model, error);
                if (error != null) {
                    return;
                }
                coverAdapter.bindCovers(model.coverlist);
                // Re-attaches the indicator after bindCovers replaced the pages, so its dots match
                // the new cover count.
                profileViews.indicator.setViewPager(profileViews.topViewPager);

                profileViews.nameView.setText(model.username);
                profileViews.numView.setText("" + model.video_price);
                profileViews.priceUnitView.setText(model.priceUnit);
                // The status dot uses the online colour only when call_ability allows a call, and
                // grey otherwise.
                profileViews.onlineStatusPoint.setColor(model.canCall()?getResources().getColor(R.color.hi_online_status):Color.GRAY);
                profileViews.onlineStatusText.setText(model.callStatusDesc());
                showHeaderFragment(model);
                new UserAvatarAdapter(headerViews.payRankHeadersLayout, model.rewarduserlist).refresh();
                setSignature(model.signature);

                pagerHelper.bind(model);

                // Autoplay runs only for a fresh model, so a cached copy fills the page without
                // starting playback.
                if(!model.isCache){
                    coverAdapter.playFirstVideo();
                }
            }
        });
    }

    @Override
    public void updateUserInfo(UserInfoModel model) {
    }

    public void setSignature(String sign) {
        // An empty signature or the literal text "null" in any letter case counts as no signature.
        // It gets a placeholder, worded differently on one's own page.
        if (!TextUtils.isEmpty(sign) && !"null".equalsIgnoreCase(sign)) {
            profileViews.signature.setText(sign);
        } else {
            profileViews.signature.setText(isOwnProfile() ? "你很懒，什么也没说" : "Ta很懒，什么也没说");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_host_pager);
        setFullScreen();
        userId = getIntent().getIntExtra("userId", 0);
        isSelf = UserIdHelper.getUserId() == userId;

        // initViews needs the layout set above and isSelf. loadProfile must follow it because its
        // callback uses the adapter and holders that initViews creates.
        initViews();
        loadProfile();

        // Unregistered in onDestroy so the bus stops delivering to, and holding, this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video player when the page leaves the foreground; nothing here resumes
        // playback on return.
        JZVideoPlayer.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileUpdate(EventMessages.UserInfoUpdate message){
        loadProfile();
    }
}
