/*
 * Keeps at most one call in the controller field. begin creates it and attaches the beauty filter;
 * ended clears it, detaches the filter, releases both effect engines and reports onCallEnd. The
 * three SDK observers set up in the constructor feed onIncoming and onPeerEvent. The incoming and
 * accepted flags tell a hang-up before an answer from one after it. fire delivers call events to
 * the global listener and to the current screen's listener, while errors go to the listener passed
 * with each request.
 */
package com.netease.nim.avchatkit;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.cydalin.mmbaselib.b.a.CallController;
import com.cydalin.mmbaselib.b.a.CallErrorCode;
import com.cydalin.mmbaselib.b.a.CallErrorListener;
import com.cydalin.mmbaselib.b.a.CallListener;
import com.cydalin.mmbaselib.b.a.EndCallListener;
import com.cydalin.mmbaselib.call.api.CallSession;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserverLite;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's AV SDK over NIM AVChat: places, answers and ends the one call through
 * AVChatController, turns the SDK's incoming calls, answers and hang-ups into CallListener events,
 * shows the local and peer video in the call screen's surfaces and puts the beauty effects on the
 * camera frames while a call runs.
 */
public class NimAVSDK implements CallController {
    /**
     * One CallListener callback, so fire can hand the same event to each registered listener.
     */
    private interface Event {
        void fire(CallListener l);
    }

    private final Context context;
    /**
     * Set by registerGlobal; the only listener told of incoming calls.
     */
    private CallListener globalListener;
    /**
     * The call screen's listener; onDestory clears it only when given this same one.
     */
    private CallListener activityListener;
    /**
     * The active call, set by begin and cleared by ended; while it is set, a new incoming call is
     * ignored.
     */
    private AVChatController controller;
    private boolean incoming;
    /**
     * Starts false in begin and turns true on the peer's answer or on our own successful answer.
     */
    private boolean accepted;
    private View peerView;
    private final AVChatStateObserverLite effects;

    public NimAVSDK(Context context) {
        this.context = context;
        effects = beautyFilter(context);
        // All three observers are registered here, once per instance, and are not unregistered
        // anywhere in this class.
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                onIncoming(data);
            }
        }, true);
        AVChatManager.getInstance().observeCalleeAckNotification(new Observer<AVChatCommonEvent>() {
            @Override
            public void onEvent(AVChatCommonEvent event) {
                onPeerEvent(event);
            }
        }, true);
        AVChatManager.getInstance().observeHangUpNotification(new Observer<AVChatCommonEvent>() {
            @Override
            public void onEvent(AVChatCommonEvent event) {
                onPeerEvent(event);
            }
        }, true);
    }

    /** Runs the vcloud beauty effect and FaceUnity on each camera frame. */
    static AVChatStateObserverLite beautyFilter(final Context context) {
        return new AVChatStateObserverLite() {
            @Override
            public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
                EffectSDK.effect(context, frame);
                FaceUSDK.effect(context, frame);
                return true;
            }
        };
    }

    /** A video surface; the SDK's frames are blank. */
    static View videoView(Context context) {
        SurfaceView view = new SurfaceView(context);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    /** Each event goes once to the global and the screen's listener (often the same one). */
    private void fire(Event event) {
        List<CallListener> list = new ArrayList<>();
        if (globalListener != null) list.add(globalListener);
        // The identity check keeps a listener that is registered both ways from hearing the same
        // event twice.
        if (activityListener != null && activityListener != globalListener) list.add(activityListener);
        for (CallListener l : list) {
            event.fire(l);
        }
    }

    private static AVChatType avType(CallSession.CallType type) {
        // Any type other than video, null included, maps to audio.
        return type == CallSession.CallType.video ? AVChatType.VIDEO : AVChatType.AUDIO;
    }

    private void begin(AVChatData data, boolean incoming) {
        controller = new AVChatController(context, data);
        this.incoming = incoming;
        accepted = false;
        // The beauty filter is attached only for the length of a call; ended detaches it again.
        AVChatManager.getInstance().observeAVChatState(effects, true);
    }

    private void ended() {
        controller = null;
        // The filter is detached before the engines are released, so no frame reaches them after
        // they are freed.
        AVChatManager.getInstance().observeAVChatState(effects, false);
        EffectSDK.release();
        FaceUSDK.release();
        fire(new Event() {
            @Override
            public void fire(CallListener l) {
                l.onCallEnd();
            }
        });
    }

    private void onIncoming(AVChatData data) {
        // A call that arrives while another is active is dropped, with no event to any listener.
        if (controller != null) return;
        begin(data, true);
        CallSession session = new CallSession();
        session.peerId = data.getAccount();
        session.ext = data.getExtra();
        session.callType = data.getChatType() == AVChatType.VIDEO ? CallSession.CallType.video : CallSession.CallType.audio;
        // Only the global listener hears of the new call; the screen's listener is not told.
        if (globalListener != null) globalListener.onIncomingCall(session);
    }

    /** The peer answered, refused, was busy, or hung up (before an answer: canceled). */
    private void onPeerEvent(final AVChatCommonEvent event) {
        // Events are dropped unless the controller holds chat data whose id matches the event's,
        // so events of another call cannot end this one.
        if (controller == null || controller.getAvChatData() == null || controller.getAvChatData().getChatId() != event.getChatId()) {
            return;
        }
        final AVChatEventType type = event.getEvent();
        if (type == AVChatEventType.CALLEE_ACK_AGREE) {
            // Set before firing, so a later PEER_HANG_UP counts as a normal end instead of a
            // cancel.
            accepted = true;
            fire(new Event() {
                @Override
                public void fire(CallListener l) {
                    l.onCallAccepted("" + event.getChatId());
                }
            });
            return;
        }
        // True only when we were called and had not answered yet, e.g. the caller hangs up while
        // we ring; a hang-up after the answer fires no specific event, only onCallEnd.
        final boolean canceled = incoming && !accepted;
        fire(new Event() {
            @Override
            public void fire(CallListener l) {
                // At most one of these matches; every other event type reaches listeners only as
                // the onCallEnd from ended.
                if (type == AVChatEventType.CALLEE_ACK_REJECT) l.onCallRejected();
                if (type == AVChatEventType.CALLEE_ACK_BUSY) l.onPeerBusy();
                if (type == AVChatEventType.PEER_HANG_UP && canceled) l.onCallCanceled();
            }
        });
        // Every event other than agree tears the call down; the controller is destroyed before
        // ended drops the reference.
        controller.destory();
        ended();
    }

    @Override
    public void registerGlobal(CallListener callListener) {
        // Replaces any earlier global listener; passing null removes it.
        globalListener = callListener;
    }

    @Override
    public void registerOnActivityCreate(CallListener callListener) {
        activityListener = callListener;
    }

    @Override
    public void onDestory(CallListener callListener) {
        // A closing old screen cannot unhook a newer screen's listener, because only the current
        // one is cleared.
        if (activityListener == callListener) activityListener = null;
    }

    @Override
    public void makeCall(CallSession.CallType type, String account, String ext, final CallErrorListener listener) {
        // begin must run first so that controller exists for doCalling below; the call starts with
        // no chat data.
        begin(null, false);
        fire(new Event() {
            @Override
            public void fire(CallListener l) {
                l.onCallConnecting();
            }
        });
        controller.doCalling(account, ext, avType(type), new AVChatControllerCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                fire(new Event() {
                    @Override
                    public void fire(CallListener l) {
                        // Success reports only a state change; acceptance arrives later as a
                        // CALLEE_ACK_AGREE event.
                        l.onCallStateChanged();
                    }
                });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // 403 becomes USER_NOT_LOGIN, 404 becomes INVALID_USER_NAME, and any other code,
                // e.g. 500, becomes NETWORK_ERROR.
                listener.onCallError(code == 403 ? CallErrorCode.USER_NOT_LOGIN
                        : code == 404 ? CallErrorCode.INVALID_USER_NAME : CallErrorCode.NETWORK_ERROR, errorMsg);
            }
        });
    }

    @Override
    public void doAnswerCall(CallSession.CallType type) {
        // Captured so the callback reads the chat id of the call it answered, even if the field
        // changes meanwhile.
        final AVChatController current = controller;
        if (current == null) return;
        current.receive(avType(type), new AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                accepted = true;
                fire(new Event() {
                    @Override
                    public void fire(CallListener l) {
                        l.onCallAccepted("" + current.getAvChatData().getChatId());
                    }
                });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failed answer ends the call locally and reports onCallEnd.
                ended();
            }
        });
    }

    /** The SDK tells the peer in any case; failures go to the listener. */
    @Override
    public void doEndCall(boolean notifyPeer, final EndCallListener listener) {
        if (controller == null) {
            listener.onEndCallFailed();
            return;
        }
        // notifyPeer is not read; the value 2 goes to hangUp unchanged, and only success runs
        // ended.
        controller.hangUp(2, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                ended();
            }

            @Override
            public void onFailed(int code) {
                listener.onEndCallFailed();
            }

            @Override
            public void onException(Throwable exception) {
                listener.onEndCallFailed();
            }
        });
    }

    public void muteVoice(boolean mute) {
        AVChatManager.getInstance().muteLocalAudio(mute);
    }

    public void muteVideo(boolean mute) {
        AVChatManager.getInstance().muteLocalVideo(mute);
    }

    /** True when the speaker state changed. */
    public boolean setSpeaker(boolean on) {
        // Returns false without calling the SDK when the speaker is already in the requested
        // state.
        if (AVChatManager.getInstance().speakerEnabled() == on) {
            return false;
        }
        AVChatManager.getInstance().setSpeaker(on);
        return true;
    }

    public void switchCamera() {
        // Needs an active call, since controller is used here without a null check.
        controller.switchCamera();
    }

    public void onPause() {
        if (controller != null) controller.pauseVideo();
    }

    public void onResume() {
        if (controller != null) controller.resumeVideo();
    }

    /** Before the answer: my camera fills the big surface. */
    public void setupMySurface(FrameLayout big, FrameLayout small) {
        // Only big gets a view here; small stays untouched until setupSurface clears both.
        big.addView(videoView(big.getContext()));
    }

    /** Connected: the peer in the big surface, me in the small one. */
    public void setupSurface(FrameLayout big, FrameLayout small, String peerAccount) {
        big.removeAllViews();
        small.removeAllViews();
        // Kept so peerVideoStateChange can hide or show the peer's surface.
        peerView = videoView(big.getContext());
        big.addView(peerView);
        small.addView(videoView(small.getContext()));
    }

    public void releaseSurface(FrameLayout big, FrameLayout small) {
        big.removeAllViews();
        small.removeAllViews();
        peerView = null;
    }

    public void peerVideoStateChange(boolean on) {
        // INVISIBLE keeps the surface's layout space while the peer's video is off; before
        // setupSurface or after releaseSurface nothing happens.
        if (peerView != null) peerView.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
    }
}
