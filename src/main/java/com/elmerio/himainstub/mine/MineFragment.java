/*
 * Builds the profile tab. onCreateView inflates the layout into a MineViewHolder, sets host or
 * audience mode from the login session, wires the entries to their screens, starts a countdown and
 * loads profile data. Data flows from UserHelper.fetchUserInfo into bindUserInfo, and from the
 * unread-count request into the message entry. Both are requested again on resume and when
 * EventBus delivers profile, feed or connection events. The no-disturb switch is the one control
 * that writes back: it may ask for confirmation, sends a call-setting request and toggles itself
 * back when the request fails. Every method relies on the shared views field, which is only set in
 * onCreateView.
 */
package com.elmerio.himainstub.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.ibooker.zcountdownviewlib.CountDownView;

import com.cydalin.mmbaselib.dialog.ConfirmDialog;
import com.cydalin.mmbaselib.c.StatusBarUtil;
import com.elmerio.base.BaseFragment;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.bussinesshelper.UserHelper;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.widget.webviewactivity.WebViewActivity;
import com.elmerio.call.request.SetCallSettingRequest;
import com.elmerio.helper.CallHelper;
import com.elmerio.channel.ChannelProvider;
import com.elmerio.hifinance.HiMyWalletActivity;
import com.elmerio.himainstub.activity.HiMainActivity;
import com.elmerio.himyfollow.HiMyFollowActivity;
import com.elmerio.hisetting.HiSettingActivity;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.activity.EditUserInfoActivity;
import com.elmerio.ui.main.AlbumActivity;
import com.elmerio.user.activity.AlbumListActivity;
import com.elmerio.user.activity.InteractiveMessageActivity;
import com.elmerio.user.model.InteractiveMessageModel;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.user.request.InteractiveMessageListRequest;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.NumberParser;
import com.elmerio.utils.ToastUtil;
import com.zenrezo.vchat.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    public static final String TAG = "a";

    /**
     * Packs the host flag into the arguments bundle under "isHost"; onCreateView itself takes host
     * mode from the login session.
     */
    public static MineFragment newInstance(boolean isHost) {

        Bundle args = new Bundle();
        args.putBoolean("isHost", isHost);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holder for all widgets. It is null until onCreateView runs, and the listeners, callbacks and
     * event handlers all dereference it.
     */
    private MineViewHolder views;
    /**
     * Host flag read from the session in onCreateView and handed to setHostMode.
     */
    private boolean isHost;

    /**
     * Starts the countdown from the derived seconds. At 14:xx this gives (24 − 14) × 3600 − 40 ×
     * 60 = 36000 − 2400 = 33600 s, about 9 h 20 min; at 23:xx it gives 3600 − 2400 = 1200 s.
     */
    private void initCountdown() {
        Log.d(TAG, "initCountdown: hour: " + new Date().getHours());
        // Whole hours left until midnight (minutes ignored), less 40 minutes, in seconds
        long countdownTime = (24 - new Date().getHours()) * 60 * 60 - 40 * 60;

        // Styles the hour, minute and second cells alike and calls startCountDown only after every
        // setter in the chain has run.
        views.countDown.setCountTime(countdownTime)
                .setHourTvBackgroundRes(R.drawable.countdown_bg)
                .setHourTvTextColorHex("#FFFFFF")
                .setHourTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourTvPadding(4, 4, 4, 4)
                .setHourTvTextSize(20.0F)
                .setHourColonTvBackgroundColorHex("#00FFFFFF")
                .setHourColonTvSize(18, 0)
                .setHourColonTvTextColorHex("#FF7198")
                .setHourColonTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourColonTvTextSize(20.0F)
                .setMinuteTvBackgroundRes(R.drawable.countdown_bg)
                .setMinuteTvTextColorHex("#FFFFFF")
                .setMinuteTvTextSize(20.0F)
                .setMinuteColonTvSize(18, 0)
                .setMinuteColonTvTextColorHex("#FF7198")
                .setMinuteColonTvTextSize(20.0F)
                .setSecondTvBackgroundRes(R.drawable.countdown_bg)
                .setSecondTvTextColorHex("#FFFFFF")
                .setSecondTvTextSize(20.0F)
                .startCountDown();
    }

    /**
     * Attaches one click listener per entry. Each opens a screen through its start or launch
     * helper or an Intent, except the switch, which goes to onNoDisturbToggle.
     */
    private void bindClickListeners() {
        views.itemSwitchIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips host mode in the session, then reopens the main activity through its
                // clear-top starter, since this fragment reads the mode only in onCreateView.
                UserSessionHelper.toggleHostMode();
                HiMainActivity.startClearTop(getContext());
            }
        });

        views.itemWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiMyWalletActivity.start(getContext());
            }
        });

        views.itemMyFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiMyFollowActivity.start(getContext());
            }
        });

        views.itemAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album list receives the session user_id as a string, unparsed.
                AlbumListActivity.start(getContext(), UserSessionHelper.loadLoginModel().user_id);
            }
        });

        views.itemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InteractiveMessageActivity.class));
            }
        });

        views.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiSettingActivity.start(getContext());
            }
        });

        views.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUserInfoActivity.launch(getContext());
            }
        });

        // A click listener rather than a checked-change listener, so the setChecked calls in
        // bindUserInfo and the callbacks never start a request.
        views.swDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoDisturbToggle();
            }
        });

        views.itemBeautySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HIFaceEffectSettingActivity.start(getContext());
            }
        });

        views.llPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                // AlbumActivity gets an int id; a user_id that does not parse as a number is sent
                // as -1.
                intent.putExtra("user_id", NumberParser.parseInt(UserSessionHelper.loadLoginModel().user_id, -1));
                startActivity(intent);
            }
        });

        views.llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiVideoListActivity.start(getContext());
            }
        });

        views.ivAcBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeStreamerActivity.start(getContext());
            }
        });
    }

    /**
     * Reads the switch after the click has already toggled it. Turning it on asks for confirmation
     * first; turning it off is sent at once.
     */
    private void onNoDisturbToggle() {
        if (views.swDisturb.isChecked()) {
            ConfirmDialog.showDialog(getContext(), "温馨提示", "开启勿扰模式将接收不到对方的呼叫，我们不建议开启！", "仍然开启", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only a which of 1 sends the request; any other value sets the switch back to
                    // off without contacting the server.
                    if (which == 1) {
                        updateNoDisturb();
                    } else {
                        views.swDisturb.setChecked(false);
                    }
                }
            });
        } else {
            updateNoDisturb();
        }
    }

    /**
     * Sends the switch's current state as no_disturbed "1" or "0" with call_type 1. The switch
     * stays disabled until the callback runs, so a second tap cannot send another request
     * meanwhile.
     */
    private void updateNoDisturb() {
        final String value = views.swDisturb.isChecked() ? "1" : "0";
        SetCallSettingRequest request = new SetCallSettingRequest();
        request.call_type = 1;
        request.no_disturbed = value;
        views.swDisturb.setEnabled(false);
        request.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel rsp, ApiError error) {
                // Here onError serves as the completion callback. The switch is re-enabled either
                // way, and a null error is taken as success, keeping the new state.
                super.onError(rsp, error);
                views.swDisturb.setEnabled(true);
                if (error == null) {
                    return;
                }
                // On failure the switch is toggled back, so it again shows the state it had before
                // the tap.
                views.swDisturb.setChecked(!views.swDisturb.isChecked());
            }
        });
    }

    /**
     * Fills the profile from a fetched UserInfoModel. It runs after every successful fetch, so
     * each setter overwrites and each listener replaces the previous one rather than stacking.
     */
    public void bindUserInfo(final UserInfoModel userInfo) {
        ImageLoader.loadThumbnail(userInfo.avatar, views.ivAvatar);
        views.tvName.setText(userInfo.username);
        views.tvUserCode.setText("ID: " + userInfo.user_code);
        // A sex of 1 picks the male icon; any other value picks the female one.
        views.setSexIcon(userInfo.sex == 1);
        views.setVipInfo(userInfo.is_vip, userInfo.member_grade, userInfo.member_grade_name);

        views.setCounts(userInfo.photo_count, userInfo.video_count);

        views.tvSignature.setText(userInfo.signature);

        // Programmatic setChecked does not fire the switch's click listener, so this sync sends no
        // request.
        views.swDisturb.setChecked(userInfo.is_nodisturb == 1);

        // Hosts see left_mibill and others see left_coins, each with its own unit suffix. The
        // choice follows the session, not userInfo.
        String balanceStr = UserSessionHelper.loadLoginModel().isHost()
                ? userInfo.left_mibill + "币" : userInfo.left_coins + "钻";
        views.itemWallet.setDesc(balanceStr);
        // Identity switching is hidden on every bind.
        views.setSwitchIdentityVisible(false);

        // A null ad hides the banner frame; otherwise the image, link and close listeners are set.
        // Closing only hides the frame, so the next bind shows it again while an ad is present.
        if (userInfo.ad == null) {
            views.flAd.setVisibility(View.GONE);
        } else {
            ImageLoader.load(userInfo.ad.image_url, views.ivAd);
            views.flAd.setVisibility(View.VISIBLE);
            views.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(getContext(), userInfo.ad.link_url, userInfo.ad.title);
                }
            });
            views.ivAdClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    views.flAd.setVisibility(View.GONE);
                }
            });
        }

        // An is_vip of 1 shows the expiry and grade name with a toast on tap. Any other value
        // shows the join title and opens the VIP flow on tap.
        if (userInfo.is_vip == 1) {
            views.itemBecomeVip.setDesc(userInfo.member_expire);
            views.itemBecomeVip.setTitle(userInfo.member_grade_name);
            views.itemBecomeVip.setEnabled(true);
            views.itemBecomeVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show("您已经是vip会员");
                }
            });
        } else {
            views.itemBecomeVip.setTitle("成为vip会员");
            views.itemBecomeVip.setDesc("");
            views.itemBecomeVip.setEnabled(true);
            views.itemBecomeVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallHelper.openVip(getActivity(), null);
                }
            });
        }
    }

    /**
     * The unread count of the interactive messages, shown on their entry.
     */
    private void loadUnreadCount() {
        new InteractiveMessageListRequest.UnreadCountRequest().exe(new ResponseCallback<InteractiveMessageModel.UnreadCountModel>() {
            @Override
            public void onError(InteractiveMessageModel.UnreadCountModel rsp, ApiError error) {
                if (error == null) {
                    // A count of 3 shows "3" with the unread suffix, and 0 or less clears the
                    // text. On error the previous text stays.
                    views.itemMessage.setDesc(rsp.unread_count > 0 ? rsp.unread_count + "条未读" : "");
                }
            }
        });
    }

    /**
     * Refreshes the unread count and the profile together. updateSession is passed straight to
     * UserHelper.fetchUserInfo, and only a successful result reaches bindUserInfo.
     */
    public void loadUserInfo(final boolean updateSession) {
        loadUnreadCount();
        UserHelper.fetchUserInfo(updateSession, new ResponseCallback<UserInfoModel>() {
            @Override
            public void onError(UserInfoModel rsp, ApiError error) {
                if (error == null) {
                    bindUserInfo(rsp);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The holder must exist before the listeners, countdown and loads run, since they all use
        // views.
        View root = inflater.inflate(R.layout.fragment_hi_mine, container, false);
        views = new MineViewHolder(root);
        this.isHost = UserSessionHelper.loadLoginModel().isHost();
        views.setHostMode(isHost);
        bindClickListeners();
        initCountdown();
        loadUserInfo(true);
        // EventBus throws when an object registers twice. The view can be recreated while this
        // fragment instance, registered until onDestroy, is still alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatusBarUtil.setColorForView(root, Color.WHITE);
        Log.d(TAG, "onCreateView: " + ChannelProvider.getChannel());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, so changes made on screens opened from here
        // appear when the user returns.
        loadUserInfo(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers these events on the UI thread, which their handlers need because
     * they end in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileUpdate(EventMessages.UserInfoUpdate msg) {
        loadUserInfo(true);
    }

    /**
     * A push message or a read interactive message changes the unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFeed(EventMessages.RefreshFeed msg) {
        loadUnreadCount();
    }

    /**
     * Reloads the whole profile, balance included, whenever a ConnectionChanged event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceUpdate(EventMessages.ConnectionChanged msg) {
        loadUserInfo(true);
    }
}
