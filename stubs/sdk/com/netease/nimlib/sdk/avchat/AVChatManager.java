// Stand-in for the NetEase NIM AVChat SDK (not served in a version that holds what the app calls):
// this device's one call and its media. A call is placed, rings, is answered, refused or hung up
// through this API; the peer* methods let a test or the start class play the other phone. The
// camera gives one blank frame when its preview starts; no sound or picture travels. Results and
// events come on the main thread.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Observer<AVChatData>> incomingObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> ackObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<AVChatStateObserverLite> stateObservers = new ArrayList<>();
    private final Map<AVChatParameters.Key<?>, Object> parameters = new HashMap<>();
    private AVChatCameraCapturer capturer;
    /** The call in progress, placed or received, or null. */
    private AVChatData call;
    private boolean outgoing;
    private boolean connected;
    private boolean rtc;
    private boolean video;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean speaker;
    private long nextChatId = 1;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void enableRtc() {
        rtc = true;
    }

    /** Ends the media session: mute and speaker go back to off. */
    public void disableRtc() {
        rtc = false;
        video = false;
        localVideoMuted = false;
        localAudioMuted = false;
        speaker = false;
    }

    public void enableVideo() {
        video = true;
    }

    public void disableVideo() {
        video = false;
    }

    /** Gives the frame filters one blank I420 frame. */
    public void startVideoPreview() {
        AVChatVideoFrame frame = new AVChatVideoFrame();
        frame.format = 1;
        frame.width = 16;
        frame.height = 16;
        frame.data = new byte[16 * 16 * 3 / 2];
        frame.dataLen = frame.data.length;
        for (AVChatStateObserverLite o : new ArrayList<>(stateObservers)) {
            o.onVideoFrameFilter(frame, false);
        }
    }

    public void stopVideoPreview() {
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
        this.capturer = capturer;
    }

    public void setParameters(AVChatParameters params) {
        parameters.putAll(params.values);
    }

    public <T> void setParameter(AVChatParameters.Key<T> key, T value) {
        parameters.put(key, value);
    }

    /** Rings the account; fails with 403 when this device is not logged in to NIM, 404 for no account. */
    public void call2(String account, AVChatType type, AVChatNotifyOption option, final AVChatCallback<AVChatData> callback) {
        final int code = NIMClient.getStatus() != StatusCode.LOGINED ? 403 : TextUtils.isEmpty(account) ? 404 : 200;
        if (code == 200) {
            call = new AVChatData(nextChatId++, account, type, option.extendMessage);
            outgoing = true;
            connected = false;
        }
        final AVChatData data = call;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (code == 200) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    public void accept2(long chatId, final AVChatCallback<Void> callback) {
        final boolean ok = call != null && call.getChatId() == chatId && !outgoing;
        connected = ok;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(-1);
                }
            }
        });
    }

    /** Ends the call (the peer sees the hang-up); a call that is over already ends at once too. */
    public void hangUp2(long chatId, final AVChatCallback<Void> callback) {
        if (call != null && call.getChatId() == chatId) {
            call = null;
            connected = false;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        observe(incomingObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(ackObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    public void observeAVChatState(AVChatStateObserverLite observer, boolean register) {
        observe(stateObservers, observer, register);
    }

    private static <T> void observe(List<T> list, T observer, boolean register) {
        list.remove(observer);
        if (register) list.add(observer);
    }

    // ---- the other phone ----

    /** The call in progress, or null. */
    public AVChatData getCall() {
        return call;
    }

    public boolean isConnected() {
        return connected;
    }

    public AVChatCameraCapturer getCapturer() {
        return capturer;
    }

    /** The peer's account calls this device; false (busy) while a call is in progress. */
    public boolean peerCall(String account, AVChatType type, String extra) {
        if (call != null) return false;
        call = new AVChatData(nextChatId++, account, type, extra);
        outgoing = false;
        connected = false;
        notify(incomingObservers, call);
        return true;
    }

    /** The peer answers the call this device placed. */
    public void peerAnswer() {
        connected = true;
        notify(ackObservers, new AVChatCommonEvent(call.getChatId(), AVChatEventType.CALLEE_ACK_AGREE));
    }

    public void peerRefuse() {
        peerEnds(ackObservers, AVChatEventType.CALLEE_ACK_REJECT);
    }

    public void peerBusy() {
        peerEnds(ackObservers, AVChatEventType.CALLEE_ACK_BUSY);
    }

    /** The peer hangs up, or cancels a call it placed. */
    public void peerHangUp() {
        peerEnds(hangUpObservers, AVChatEventType.PEER_HANG_UP);
    }

    private void peerEnds(List<Observer<AVChatCommonEvent>> observers, AVChatEventType type) {
        AVChatCommonEvent event = new AVChatCommonEvent(call.getChatId(), type);
        call = null;
        connected = false;
        notify(observers, event);
    }

    private <T> void notify(List<Observer<T>> observers, final T event) {
        for (final Observer<T> o : new ArrayList<>(observers)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(event);
                }
            });
        }
    }
}
