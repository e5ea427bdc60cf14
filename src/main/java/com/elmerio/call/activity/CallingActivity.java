/*
 * Runs the in-call screen for one audio or video call, reacting to integer call states that
 * CallManager pushes through the mmbaselib event bus. onCreate binds views and routes audio to the
 * speaker. Outgoing calls then pass a camera and microphone permission check; other calls go
 * straight to startCallFlow, which registers the state listener, loads the peer and either dials
 * or refreshes. Each state change first sets the button row, then starts or stops the ring sounds,
 * the tip, missed-call and duration timers, and the video surfaces. Timer tasks run on background
 * threads and post UI work back to the main thread, and state 5 tears everything down and closes
 * the screen, sometimes via a fee screen.
 */
package com.elmerio.call.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.hinim.nimavchat.R;
import com.cydalin.mmbaselib.call.api.CallSession;
import com.cydalin.mmbaselib.a.EventHandler;
import com.cydalin.mmbaselib.c.ThreadUtils;
import com.cydalin.mmbaselib.c.TimeUtils;
import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.MMApplication;
import com.elmerio.View.MMVideoPlayer;
import com.elmerio.app.config.UserConfigModel;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.bussinesshelper.ChattingUserCache;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.manager.call.CallInfo;
import com.elmerio.basemodule.manager.call.CallManager;
import com.elmerio.hiview.CallingIncomingVideoView;
import com.elmerio.logic.httpresult.sys.RsltSysGiftlist;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.main.reward.GiftDialog;
import com.elmerio.ui.main.reward.GiftDialogLauncher;
import com.elmerio.ui.main.reward.gifteffect.GiftEffectController;
import com.elmerio.user.model.NimChattingUserInfoModel;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.CameraPermissionHelper;
import com.elmerio.utils.NumberParser;
import com.elmerio.utils.ToastUtil;
import com.netease.nim.avchatkit.NimAVSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one audio or video call. It is driven by integer states delivered through the
 * mmbaselib EventBus under "CallStateNotificationName", and the buttons are wired by name from the
 * layout.
 */
public class CallingActivity extends BaseActivity {

    // state of call
    public int callState = -1;
    // 当前通话信息
    private CallInfo callInfo;

    /**
     * Kept so that onDestroy can unregister the same handler instance that startCallFlow
     * registered.
     */
    private EventHandler callStateHandler = null;

    private NimAVSDK avSdk;

    /**
     * One-shot 45 second timer that runs while dialing. Each stop method cancels and nulls both
     * the timer and its task, because a cancelled java.util.Timer cannot schedule again and the
     * next start must build a fresh one.
     */
    private Timer missedCallTimer;
    private TimerTask missedCallTimerTask;

    private FrameLayout bigSurfaceLayout;
    private FrameLayout smallSurfaceLayout;

    /**
     * elapsedRealtime at connect. elapsedMillis is written by the duration timer thread and read
     * by finishCall on the main thread.
     */
    private long durationStartTime;
    private long elapsedMillis;
    private Timer durationTimer;
    private TimerTask durationTimerTask;

    private TimerTask dialTimerTask;
    private Timer dialTimer;
    /**
     * Shared ring player for outgoing calls, fetched lazily and dropped in stopRingtone.
     */
    private CallSoundPlayer callSoundPlayer;

    /**
     * Loops the system ringtone for incoming calls.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    // tips 使用timer计时显示
    private Timer tipTimer;
    private TimerTask tipTimerTask;
    /**
     * Filled on the first startTipTimer. tipIndex is never reset, so the rotation resumes where it
     * stopped.
     */
    private String[] tips = null;
    private int tipIndex = 0;

    // ui
    private TextView durationText;
    private ImageView blurAvatarBg;
    private ImageView avatarImage;
    private TextView userNameText;
    private TextView stateText;
    private TextView tipText;
    private ImageButton hangupButton;
    private ImageButton refuseButton;
    private ImageButton answerButton;

    private ImageButton closeButton;
    private ImageButton muteButton;
    private ImageButton switchCameraButton;
    private ImageButton rewardButton;
    private ImageButton speakerButton;

    private CallingIncomingVideoView incomingVideoView;

    private GiftDialogLauncher giftDialogLauncher;
    private GiftEffectController giftEffect;

    /**
     * Local microphone mute state, mirrored onto the mute button's selected state.
     */
    private boolean muted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated activity closes at once instead of restoring a call. avSdk stays null on
        // this path, which is why releaseSurfaces checks it.
        if (savedInstanceState != null){
            finish();
            return;
        }
        // Must come before initAudio, because initAudio calls onSpeaker, which talks to avSdk.
        avSdk = CallManager.getInstance().getAvSdk();

        setContentView(com.zenrezo.vchat.R.layout.activity_calling);

        // Views are bound before initAudio so that speakerButton exists when its click handler is
        // invoked directly.
        bindViews();
        initAudio();
        checkPermissionsThenStart();
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        // The state listener is removed first so that no state event reaches a screen that is half
        // torn down.
        unregisterCallStateListener();
        releaseAudio();
        releaseSurfaces();
        CallManager.getInstance().release();

        if (giftDialogLauncher != null) giftDialogLauncher.unregister();
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * Swallows the back key, so the screen closes only through state 5, a permission denial or
     * recreation.
     */
    @Override
    public void onBackPressed() {
        // 拦截 返回上一层
    }

    /**
     * Only asks CallManager to hang up; closing the screen waits for the state event.
     */
    public void onClose(View view) {
        CallManager.getInstance().hangUp();
    }

    public void onHangUp(View view) {
        CallManager.getInstance().hangUp();
    }

    /**
     * Flips the local mute flag, pushes it to the SDK, and marks the button selected while muted.
     */
    public void onMute(View view) {
        boolean mute = !muted;
        avSdk.muteVoice(mute);
        muted = mute;
        view.setSelected(muted);
    }

    @Override
    protected void onPause() {
        super.onPause();
        avSdk.onPause();
    }

    public void onRefuse(View view) {
        CallManager.getInstance().endCall(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        avSdk.onResume();
    }

    /**
     * Opens the gift dialog for the peer. The peer id must parse as an int, and the fallback of -1
     * rejects it. The launcher is built once, shares giftEffect for animations, and is
     * unregistered in onDestroy.
     */
    public void onReward(View view) {
        if (this.callInfo.getPeerId() == null) return;
        int peerUserId = NumberParser.parseInt(this.callInfo.getPeerId(), -1);
        if (peerUserId == -1) return;

        if (giftDialogLauncher == null) {
            giftDialogLauncher = new GiftDialogLauncher(this, peerUserId);
            giftDialogLauncher.setEffectListener(giftEffect);

            giftDialogLauncher.setResultCallback(new Callback<GiftDialog.RewardResult>() {
                @Override
                public void onSuccess(GiftDialog.RewardResult result) {
                    ToastUtil.show("送礼物成功 " + result.getGiftName());
                }
            });
        }
        giftDialogLauncher.show();
    }

    /**
     * The button's selected state mirrors whether the speaker is on. It flips only when the SDK
     * reports success, so a failed switch leaves the icon unchanged.
     */
    public void onSpeaker(View view) {
        boolean succeed;
        boolean isActive = view.isSelected();
        if (isActive) {
            succeed = this.disableSpeaker();
        } else {
            succeed = this.enableSpeaker();
        }
        if (!succeed) return;
        view.setSelected(!isActive);
    }

    public void onSwitchCamera(View view) {
        avSdk.switchCamera();
    }

    /**
     * tips 提醒
     */
    private void showTips(){
        tipText.setVisibility(View.VISIBLE);
        if (callInfo != null && callInfo.price != null && UserConfigModel.defaultModel().isNotOK()){

        }
        startTipTimer();
    }

    private void hideTips(){
        tipText.setVisibility(View.GONE);
        stopTipTimer();
    }

    /**
     * Shows the next tip after 5 s and then every 6 s on a daemon timer thread. The task hands the
     * UI update to showNextTip, which posts it to the main thread.
     */
    private void startTipTimer() {
        if (tips == null){
            tips = new String[]{
                    "聊天中用语、举止要文明，若被其他用户举报将会封停账号",
                    "视频聊天或许是你和TA见的第一面，你需要衣冠整齐，留一个好印象~",
                    "友聊，是纯绿色视频交友平台，严禁一切色情、低俗暴露和表演",
                    "正在呼叫，请耐心等待，TA可能正在梳妆打扮"
            };
        }
        tipTimerTask = new TimerTask() {
            @Override
            public void run() {
                showNextTip();
            }
        };
        tipTimer = new Timer(true);
        tipTimer.schedule(tipTimerTask, 5000, 6000);
    }

    private void stopTipTimer() {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (tipTimerTask != null) {
            tipTimerTask.cancel();
            tipTimerTask = null;
        }
    }

    private void showNextTip(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Wraps the index back to 0 once it passes the end, so with four tips the order
                // runs 0, 1, 2, 3, 0 and so on.
                if (tipIndex >= tips.length) {
                    tipIndex = 0;
                }
                tipText.setText(tips[tipIndex]);
                tipIndex++;
            }
        });
    }

    /**
     * For a user who is not a host and whose call actually connected (elapsedMillis > 0), the
     * elapsed time in milliseconds is stored in callStatus and the fee screen opens before this
     * screen closes. A 65 second call stores 65000, and the int cast keeps the value exact up to
     * Integer.MAX_VALUE ms.
     */
    private void finishCall() {
        boolean isHost = UserSessionHelper.loadLoginModel().isHost();
        if (callInfo != null && !isHost && elapsedMillis > 0) {
            callInfo.callStatus = (int)elapsedMillis;
            CallFeeActivity.start(this, callInfo);
        }
        finish();
    }

    private void releaseSurfaces() {
        // Returns early when onCreate finished before avSdk was set.
        if (avSdk == null) return;
        avSdk.releaseSurface(bigSurfaceLayout, smallSurfaceLayout);
    }

    /**
     * Ticks immediately and then once per second. Each tick recomputes the elapsed time from
     * elapsedRealtime, so a late tick does not make the shown duration drift.
     */
    private void startDurationTimer() {
        durationTimerTask = new TimerTask() {
            @Override
            public void run() {
                updateDuration();
            }
        };

        durationStartTime = SystemClock.elapsedRealtime();
        durationTimer = new Timer(true);
        durationTimer.schedule(durationTimerTask, 0, 1000);
    }

    private void stopDurationTimer() {
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        if (durationTimerTask != null) {
            durationTimerTask.cancel();
            durationTimerTask = null;
        }
    }

    private void updateDuration() {
        elapsedMillis = SystemClock.elapsedRealtime() - durationStartTime;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Divides down to whole seconds before formatting, so 61,500 ms is shown as 61
                // seconds.
                durationText.setText(TimeUtils.formatDuration(elapsedMillis / 1000));
            }
        });
    }

    /**
     * Used for incoming calls. It switches audio to ringtone mode on the speaker and loops the
     * device's default ringtone on the ring stream; any failure is printed and the call continues
     * without sound.
     */
    private void playDefaultRingtone() {
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);

        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, notification);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used while dialing out; plays the shared RING sound instead of the system ringtone.
     */
    private void playRingSound() {
        if (callSoundPlayer == null) callSoundPlayer = CallSoundPlayer.getInstance();
        callSoundPlayer.play(CallSoundPlayer.RingType.RING);
    }

    /**
     * Stops both ring sources and the peer's preview video. The incoming video view is hidden and
     * all JZ video players are released, so the preview cannot keep playing once the call connects
     * or ends.
     */
    private void stopRingtone() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        if (callSoundPlayer != null) {
            callSoundPlayer.stop();
            callSoundPlayer = null;
        }
        if (incomingVideoView != null) {
            incomingVideoView.setVisibility(View.GONE);
        }
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Hangs up if the call is still unanswered 45 s after dialing; state 4 or 5 cancels the timer.
     */
    private void startMissedCallTimer() {
        missedCallTimerTask = new TimerTask() {
            @Override
            public void run() {
                onMissedCallTimeout();
            }
        };
        missedCallTimer = new Timer(true);
        missedCallTimer.schedule(missedCallTimerTask, 45 * 1000);
    }

    private void stopMissedCallTimer() {
        if (missedCallTimer != null) {
            missedCallTimer.cancel();
            missedCallTimer = null;
        }
        if (missedCallTimerTask != null) {
            missedCallTimerTask.cancel();
            missedCallTimerTask = null;
        }
    }

    private void onMissedCallTimeout() {
        // The timeout fires on the timer thread, so the hang-up and the toast are moved to the
        // main thread.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                CallManager.getInstance().hangUp();
                showToast("暂无人接听，请稍后再拨。");
            }
        });
    }


    private void stopDialTimer() {
        if (dialTimer != null) {
            dialTimer.cancel();
            dialTimer = null;
        }
        if (dialTimerTask != null) {
            dialTimerTask.cancel();
            dialTimerTask = null;
        }
    }


    /**
     * Outgoing entry. performCall makes startCallFlow dial after the permission check, and
     * showMyVideoInit seeds the initial local video choice that initLocalVideoControls reads.
     */
    public static void startOutgoing(Context context, boolean performCall, boolean showMyVideoInit){
        Intent intent = new Intent(context, CallingActivity.class);
        intent.putExtra("performCall", performCall);
        intent.putExtra("showMyVideoInit", showMyVideoInit);
        context.startActivity(intent);
    }

    /**
     * Incoming entry, started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
     * performCall is absent, so the permission check is skipped. isConnected true makes
     * startCallFlow ask CallManager to refresh the state of a call that is already connected.
     */
    static public void startIncoming(String ext, boolean isConnected) {
        Context context = MMApplication.getContext();

        Intent intent = new Intent(context, CallingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("ext", ext);
        intent.putExtra("isConnected", isConnected);
        context.startActivity(intent);
    }

    /**
     * true picks the looping system ringtone (incoming), false the shared ring sound (outgoing).
     */
    private void playIncomingSound(boolean withScreenKeepOn) {
        if (withScreenKeepOn) {
            playDefaultRingtone();
        } else {
            playRingSound();
        }
    }

    /**
     * The button row is updated before the state-specific work. State 1 acts as dialing out (tips,
     * missed-call timer, ring sound, own preview) and 3 as ringing in. State 4 acts as connected
     * (the timer starts, ringing and tips stop, peer video is shown), and 5 as ended (everything
     * stops, then finishCall). States 6 and 7 toggle the peer's video, 2 changes only the text,
     * and 0 or any other value only updates callState.
     */
    private void onCallStateChanged(int newState) {

        callState = newState;
        setButtonsForState(callState);

        switch (newState) {
            case 1:
                showTips();
                setNameAndStateVisible(true);
                stateText.setText("正在呼叫...");
                startMissedCallTimer();
                playIncomingSound(false);
                setupMySurface();
                keepScreenOn();
                break;
            case 2:
                stateText.setText("等待对方接听...");
                break;
            case 3:
                showTips();
                setNameAndStateVisible(true);
                stateText.setText("邀请你接听...");
                playIncomingSound(true);
                keepScreenOn();
                break;
            case 4:
                startDurationTimer();
                stopMissedCallTimer();
                stopRingtone();
                hideTips();
                setNameAndStateVisible(false);
                incomingVideoView.setVisibility(View.GONE);
                setupPeerSurface();
                break;
            case 5:
                stopMissedCallTimer();
                stopRingtone();
                stopDurationTimer();
                stopDialTimer();
                hideTips();
                finishCall();
                break;
            case 6:
                peerVideoOn();
                break;
            case 7:
                peerVideoOff();
                break;
        }
    }

    /**
     * Hiding applies only to video calls (callType 2); in audio calls the avatar, name and state
     * stay visible after connecting.
     */
    private void setNameAndStateVisible(boolean visible) {
        int v = View.VISIBLE;
        if (!visible) {
            CallInfo callInfo = CallManager.getInstance().getCallInfo();
            if (callInfo.callType == 2) {
                v = View.GONE;
            }
        }
        avatarImage.setVisibility(v);
        userNameText.setVisibility(v);
        stateText.setVisibility(v);
    }

    /**
     * Only states 1, 3 and 4 change buttons; 2 and 5 keep whatever the previous state showed.
     */
    private void setButtonsForState(int state) {
        switch (state) {
            case 4:
                hangupButton.setVisibility(View.GONE);
                refuseButton.setVisibility(View.GONE);
                answerButton.setVisibility(View.GONE);

                closeButton.setVisibility(View.VISIBLE);
                muteButton.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.VISIBLE);
                speakerButton.setVisibility(View.VISIBLE);
                rewardButton.setVisibility(View.VISIBLE);

                durationText.setVisibility(View.VISIBLE);
                break;

            case 2:
            case 5:
                /* 什么都不处理 */
                break;

            case 3:
                hangupButton.setVisibility(View.GONE);
                refuseButton.setVisibility(View.VISIBLE);
                answerButton.setVisibility(View.VISIBLE);
                break;

            case 1:
                hangupButton.setVisibility(View.VISIBLE);
                refuseButton.setVisibility(View.GONE);
                answerButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only outgoing calls (performCall true) need camera and microphone permission first. A denial
     * shows a toast and closes the screen without dialing.
     */
    private void checkPermissionsThenStart() {
        boolean performCall = getIntent().getBooleanExtra("performCall", false);
        if (!performCall) { // 打开界面
            startCallFlow();
            return;
        }
        // 去拨打界面
        CameraPermissionHelper.runIfPermitted(this.getActivity(),
                new Runnable() {
                    @Override
                    public void run() {
                        startCallFlow();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("缺少必要的照相机或录音权限，请到设置中打开");
                        finish();
                    }
                }
        );
    }

    private void startCallFlow() {
        // The state listener is registered before dialing or refreshing, so any state event raised
        // during those calls reaches the handler.
        registerCallStateListener();

        loadPeerInfo();

        boolean performCall = getIntent().getBooleanExtra("performCall", false);
        if (performCall) {
            CallManager.getInstance().dialCall(this);
        }

        boolean isConnected = getIntent().getBooleanExtra("isConnected", false);
        if (isConnected) {
            CallManager.getInstance().refreshCallState();
        }
    }

    private void bindViews() {
        durationText = (TextView) findViewById(R.id.tv_duration);
        blurAvatarBg = (ImageView) findViewById(com.zenrezo.vchat.R.id.blur_avatar_bg);
        avatarImage = (ImageView) findViewById(com.zenrezo.vchat.R.id.iv_avatar);
        userNameText = (TextView) findViewById(com.zenrezo.vchat.R.id.tv_user_name);
        stateText = (TextView) findViewById(com.zenrezo.vchat.R.id.tv_state);
        tipText = (TextView)findViewById(com.zenrezo.vchat.R.id.tv_tip);
        hangupButton = (ImageButton) findViewById(com.zenrezo.vchat.R.id.btn_hangup);
        refuseButton = (ImageButton) findViewById(com.zenrezo.vchat.R.id.btn_refuse);
        answerButton = (ImageButton) findViewById(com.zenrezo.vchat.R.id.btn_answer);
        closeButton = (ImageButton) findViewById(com.zenrezo.vchat.R.id.btn_close);
        muteButton = (ImageButton) findViewById(com.zenrezo.vchat.R.id.btn_mute);
        switchCameraButton = (ImageButton) findViewById(com.zenrezo.vchat.R.id.btn_switch_camera);
        rewardButton = (ImageButton) findViewById(com.zenrezo.vchat.R.id.btn_reward);
        speakerButton = (ImageButton) findViewById(com.zenrezo.vchat.R.id.btn_speaker_state);
        bigSurfaceLayout = (FrameLayout) findViewById(com.zenrezo.vchat.R.id.big_surface_layout);
        smallSurfaceLayout = (FrameLayout) findViewById(com.zenrezo.vchat.R.id.small_surface_layout);

        incomingVideoView = (CallingIncomingVideoView) findViewById(com.zenrezo.vchat.R.id.calling_incoming_video_view);

        // giftEffect draws over the root layout and is created here so that onReward and gift
        // events can use it at any time.
        giftEffect = new GiftEffectController((ViewGroup) findViewById(com.zenrezo.vchat.R.id.root_layout));
        giftEffect.init();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void registerCallStateListener() {
        callStateHandler = new EventHandler() {
            @Override
            public void onEvent(Object data) {
                // When the cast yields null, state 0 is used; it matches no case in either switch
                // and only resets callState.
                Integer callState = ThreadUtils.cast(data);
                if (callState != null) {
                    onCallStateChanged(callState);
                } else {
                    onCallStateChanged(0);
                }
            }
        };
        com.cydalin.mmbaselib.a.EventBus.getInstance().register("CallStateNotificationName", callStateHandler);
    }

    private void unregisterCallStateListener() {
        com.cydalin.mmbaselib.a.EventBus.getInstance().unregister("CallStateNotificationName", callStateHandler);
        callStateHandler = null;
    }

    /**
     * callInfo is cached here for onReward, gift filtering and the surfaces. The user-info
     * callback acts only when error is null. It fills in the name and avatars, and plays the
     * peer's video_url in the incoming view for non-host users while hosts hide that view. It also
     * records the caller and callee ids according to which side dialed.
     */
    private void loadPeerInfo() {

        callInfo = CallManager.getInstance().getCallInfo();

        CallingActivity activity = this;
        ChattingUserCache.loadUserInfo(CallManager.getInstance().getCallInfo().targetId, true, new ResponseCallback<NimChattingUserInfoModel.ChattingUserInfoItemModel>() {
            @Override
            public void onError(NimChattingUserInfoModel.ChattingUserInfoItemModel model, ApiError error) {
                if (error != null) return;
                userNameText.setText(model.user_name);
                ImageLoader.load(activity, model.avatar).into(avatarImage);
                ImageLoader.load(activity, model.avatar, blurAvatarBg);

                if (!UserSessionHelper.loadLoginModel().isHost()) {
                    incomingVideoView.setupPlayer(blurAvatarBg, model.video_url, new MMVideoPlayer.PlayerCallback() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onProgress(int secondProgress) {
                        }
                        @Override
                        public void onCompletion() {
                        }
                    });

                    incomingVideoView.clickStartButton();
                } else {
                    incomingVideoView.setVisibility(View.GONE);
                }

                if (callInfo.isCaller) {
                    callInfo.callerId = UserSessionHelper.loadLoginModel().user_id;
                    callInfo.calleeId = model.user_id;
                } else {
                    callInfo.callerId = model.user_id;
                    callInfo.calleeId = UserSessionHelper.loadLoginModel().user_id;
                }
            }
        });
    }

    private void initAudio() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Calls onSpeaker with the still unselected button, so the call starts on the speaker if
        // the SDK accepts it.
        onSpeaker(speakerButton);
    }

    /**
     * Restores normal audio mode and unmutes the microphone so that ringtone mode does not outlive
     * the screen.
     */
    private void releaseAudio() {
        stopRingtone();

        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMicrophoneMute(false);
            audioManager = null;
        }
    }

    private void keepScreenOn() {
        // Lets the ringing screen wake the device and show over the lock screen; the flags are
        // added for states 1 and 3.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * For video calls, attaches the peer's video by targetId and makes sure the local video toggle
     * exists. It then re-sends the current showMyVideo choice to the SDK.
     */
    private void setupPeerSurface() {
        CallInfo callInfo = CallManager.getInstance().getCallInfo();
        if (callInfo.callType == 2) { // 视频
            avSdk.setupSurface(bigSurfaceLayout, smallSurfaceLayout, this.callInfo.targetId);
            initLocalVideoControls();
            setShowMyVideo(this.showMyVideo);
        }
    }

    /**
     * Shows the local preview while dialing a video call.
     */
    private void setupMySurface() {
        CallInfo callInfo = CallManager.getInstance().getCallInfo();
        if (callInfo.callType == 2) { // 视频
            avSdk.setupMySurface(bigSurfaceLayout, smallSurfaceLayout);
            initLocalVideoControls();
        }
    }

    private boolean videoInitialized = false;
    /**
     * Runs once per screen, on whichever of setupMySurface or setupPeerSurface comes first. The
     * initial choice is the inverse of showMyVideoInit: passing true calls setShowMyVideo(false),
     * which is muteVideo(false), so the local camera is sent. Hosts never see the toggle.
     */
    private void initLocalVideoControls() {
        if (videoInitialized) return;
        videoInitialized = true;

        localVideoCtrText = (TextView)findViewById(com.zenrezo.vchat.R.id.local_video_ctr);
        // 主播不显示
        localVideoCtrText.setVisibility(UserSessionHelper.loadLoginModel().isHost() ? View.GONE: View.VISIBLE);

        localVideoCtrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowMyVideo(!showMyVideo);
            }
        });
        boolean show = !getIntent().getBooleanExtra("showMyVideoInit", false);
        setShowMyVideo(show);
    }

    private TextView localVideoCtrText;

    private void peerVideoOff() {
        avSdk.peerVideoStateChange(false);
    }

    private void peerVideoOn() {
        avSdk.peerVideoStateChange(true);
    }

    private boolean showMyVideo;
    /**
     * The flag goes straight to muteVideo, so true means the local video is muted; the label text
     * is picked to match.
     */
    public void setShowMyVideo(boolean showMyVideo) {

        this.localVideoCtrText.setText(showMyVideo ? "让TA看我" : "不让TA看我");
        avSdk.muteVideo(showMyVideo);
        this.showMyVideo = showMyVideo;
    }

    protected boolean enableSpeaker() {
        return avSdk.setSpeaker(true);
    }

    protected boolean disableSpeaker() {
        return avSdk.setSpeaker(false);
    }

    /**
     * Disables the answer button and shows a loading dialog until CallManager reports back, and
     * either error path re-enables the button for another try. On success, the Boolean is applied
     * inverted if the video toggle already exists. Otherwise it is stored as showMyVideoInit,
     * which initLocalVideoControls inverts later, so both paths give the same result.
     */
    public void onAnswer(final View view) {
        final LoadingDialog loading = LoadingDialog.showLoading(getActivity());

        view.setEnabled(false);
        CallSession.CallType type = (callInfo.callType == 2 ? CallSession.CallType.video: CallSession.CallType.audio);
        CallManager.getInstance().answerCall(type, getActivity(), new Callback<Boolean>() {
            @Override
            public void onError(int code, String msg) {
                loading.dismissSafely();
                view.setEnabled(true);
            }

            @Override
            public void onSuccess(Boolean showMyVideo) {
                if (videoInitialized) {
                    // setShowMyVideo(true) mutes, so the face choice is inverted, as in
                    // initLocalVideoControls.
                    setShowMyVideo(!showMyVideo);
                } else {
                    CallingActivity.this.getIntent().putExtra("showMyVideoInit", showMyVideo);
                }
                loading.dismissSafely();
            }

            @Override
            public void onError(Throwable tr) {
                super.onError(tr);
                loading.dismissSafely();
                view.setEnabled(true);
            }
        });
    }

    /**
     * Main-thread gift handler. It ignores updates whose sender user id, compared as a string, is
     * not this call's peer, then plays the gift animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftInfoRevice(EventMessages.UserChatUpdate userChatUpdate) {
        // 获取是否 是当前 访问房间的 礼物
        String peerId = null;
        if (callInfo != null) {
            peerId = callInfo.getPeerId();
        }
        if (userChatUpdate.user == null || peerId == null || !TextUtils.equals("" + userChatUpdate.user.getExtInfo().getUser_id(), peerId)) {
            // 礼物 不属于此 直播间
            return;
        }

        //展示礼物特效 与事件
        try {
            // Any failure while building or showing the effect is printed and dropped, so a
            // malformed gift message does not end the call screen.
            RsltSysGiftlist.Entity g = new RsltSysGiftlist.Entity();
            g.setImage_url(userChatUpdate.chatInfo.getIconUrl());
            g.setGift_name(userChatUpdate.chatInfo.getGiftName());
            // The gift id is taken from the name's hashCode, so gifts with equal names get equal
            // ids.
            g.setGift_id(userChatUpdate.chatInfo.getGiftName().hashCode());
            // The sender is the peer.
            giftEffect.show(0, userChatUpdate.user.getNick(), g);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
