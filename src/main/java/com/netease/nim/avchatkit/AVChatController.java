/*
 * Wraps the AVChatManager singleton for one call. Placing a call (doCalling) or answering one
 * (receive) enables RTC, lazily creates a camera capturer, applies configs and recording
 * parameters, and starts video preview for video calls. hangUp, and the failure paths of both
 * calls, release RTC and set destroyRTC so later release requests return early; doCalling and
 * receive clear the flag again. pauseVideo and resumeVideo remember which local streams they
 * muted, so only those are unmuted.
 */
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.common.dialog.DialogMaker;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.config.AVChatConfigs;
import com.netease.nim.avchatkit.constant.CallStateEnum;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;

/**
 * 音视频管理器，包括初始化、去电、接听、挂断等操作
 */
public class AVChatController {
    private static final String TAG = AVChatController.class.getSimpleName();
    /**
     * Set by the constructor or setAvChatData for incoming calls and replaced by call2's result
     * for outgoing ones; receive needs it non-null for the chat id.
     */
    protected AVChatData avChatData;

    private AVChatConfigs avChatConfigs;
    /**
     * Created once per RTC session in doCalling or receive and cleared by hangUp; switchCamera
     * needs it non-null.
     */
    private AVChatCameraCapturer mVideoCapturer;
    // state
    private boolean destroyRTC = false;
    /**
     * Set only when pauseVideo itself muted the stream, so resumeVideo leaves alone a mute made
     * elsewhere.
     */
    private boolean needRestoreLocalVideo = false;
    private boolean needRestoreLocalAudio = false;

    public AVChatController(Context context, AVChatData avChatData) {
        this.avChatData = avChatData;
        avChatConfigs = new AVChatConfigs(context.getApplicationContext());
    }

    /**
     * Releases RTC at most once per session; video preview and video are stopped only for the
     * OUTGOING_VIDEO_CALLING and VIDEO states.
     */
    private void closeRtc(CallStateEnum callType) {
        if (destroyRTC) {
            return;
        }

        if (callType == CallStateEnum.OUTGOING_VIDEO_CALLING || callType == CallStateEnum.VIDEO) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }

        AVChatManager.getInstance().disableRtc();
        destroyRTC = true;
    }

    /**
     * VIDEO_CONNECTING also tears down video before hanging up with type 20; hang-up failures are
     * only logged.
     */
    private void handleAcceptFailed(CallStateEnum callType) {
        if (callType == CallStateEnum.VIDEO_CONNECTING) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }
        hangUp(20, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int code) {
                LogUtil.d(TAG, "hangup onFailed->" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.d(TAG, "hangup onException->" + exception);
            }
        });
    }

    /**
     * Hangs up with type 2, then clears destroyRTC, so a later hangUp on this instance runs its
     * release steps again instead of returning early.
     */
    public void destory() {
        hangUp(2, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
        destroyRTC = false;
    }

    // 去电
    public void doCalling(String account, String extra, final AVChatType avChatType, final AVChatControllerCallback<AVChatData> callback) {
        // The extra string reaches the callee as the notification's extend message.
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        notifyOption.extendMessage = extra;

        // RTC is enabled first, and clearing destroyRTC re-arms the release steps in hangUp and
        // closeRtc for this call.
        AVChatManager.getInstance().enableRtc();
        destroyRTC = false;

        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        }

        // Unlike receive, the config parameters are applied on every outgoing call, not only when
        // a capturer is created.
        AVChatManager.getInstance().setParameters(avChatConfigs.getAvChatParameters());
        if (avChatType == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        // Turns on the video frame filter and server-side audio and video recording for this call.
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);

        AVChatManager.getInstance().call2(account, avChatType, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // The returned data replaces any earlier call data, so hangUp uses the new chat
                // id.
                avChatData = data;
                DialogMaker.dismissProgressDialog();
                callback.onSuccess(avChatData);
            }

            @Override
            public void onFailed(int code) {
                LogUtil.d(TAG, "avChat call failed code->" + code);
                // A failure releases RTC, and a video call is mapped to VIDEO so preview and video
                // are stopped too; callers get the code with an empty message, or -1 with the
                // exception text.
                closeRtc(avChatType == AVChatType.VIDEO ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
                callback.onFailed(code, "");
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.d(TAG, "avChat call onException->" + exception);
                closeRtc(avChatType == AVChatType.VIDEO ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
                callback.onFailed(-1, exception.toString());
            }
        });
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    // 发起挂断
    public void hangUp(int hangUpType, final AVChatCallback<Void> callback) {
        // 正在释放
        if (destroyRTC) {
            // An already-released session reports success without touching the SDK.
            callback.onSuccess(null);
            return;
        }

        // Without chat data there is nothing to hang up, but RTC is still released and the flag set.
        if (avChatData != null) {
            // The flag is set right after this, without waiting for the hang-up result, so
            // repeated calls return early even while it is pending.
            AVChatManager.getInstance().hangUp2(avChatData.getChatId(), callback);
            AVChatManager.getInstance().disableRtc();
            mVideoCapturer = null;
        } else {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
            mVideoCapturer = null;
        }
        destroyRTC = true;
    }

    /**
     * Mutes local video and audio for a pause, recording which of them were unmuted beforehand.
     */
    public void pauseVideo() {
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            needRestoreLocalVideo = true;
        }

        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            AVChatManager.getInstance().muteLocalAudio(true);
            needRestoreLocalAudio = true;
        }
    }

    // 接听
    public void receive(final AVChatType callType, final AVChatControllerCallback<Void> callback) {
        // Same setup as doCalling, then answers the call stored in avChatData through accept2.
        AVChatManager.getInstance().enableRtc();
        destroyRTC = false;
        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
            AVChatManager.getInstance().setParameters(avChatConfigs.getAvChatParameters());
        }

        if (callType == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }

        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);

        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtil.i(TAG, "accept success");
                callback.onSuccess(v);
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e(TAG, "accept onFailed->" + code);
                // A failed accept hangs up; for video calls, VIDEO_CONNECTING makes
                // handleAcceptFailed stop preview and video first.
                handleAcceptFailed(callType == AVChatType.VIDEO ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO);
                callback.onFailed(code, "");
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.d(TAG, "accept exception->" + exception);
                handleAcceptFailed(callType == AVChatType.VIDEO ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO);
                callback.onFailed(-1, exception.toString());
            }
        });
    }

    public void resumeVideo() {
        if (needRestoreLocalVideo) {
            AVChatManager.getInstance().muteLocalVideo(false);
            needRestoreLocalVideo = false;
        }

        if (needRestoreLocalAudio) {
            AVChatManager.getInstance().muteLocalAudio(false);
            needRestoreLocalAudio = false;
        }
    }

    // 设置AVChatData
    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    /**
     * Returns false when the speaker is already in the requested state and true when it was
     * switched.
     */
    public boolean setSpeaker(boolean echoOn) {
        if (AVChatManager.getInstance().speakerEnabled() == echoOn) {
            return false;
        }
        AVChatManager.getInstance().setSpeaker(echoOn);
        return true;
    }

    // 切换摄像头
    public void switchCamera() {
        mVideoCapturer.switchCamera();
    }

    // 切换扬声器
    public void toggleSpeaker() {
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }
}
