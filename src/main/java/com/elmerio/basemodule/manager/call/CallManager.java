/*
 * Drives one audio or video call at a time on top of a call SDK and a server API, through a lazily
 * created singleton whose callInfo field is the shared state: non-null means a call is held.
 * Outgoing calls go from callUser through showFaceDialog to startCall, which asks the server and
 * opens the calling screen, and dialCall places the SDK call. Incoming calls arrive through
 * callListener into handleIncomingCall and are answered by answerCall. After acceptance the server
 * is told, a 30-second ping timer watches the end flag and the remaining time, and SDK end events
 * and failed requests go through releaseCall.
 */
package com.elmerio.basemodule.manager.call;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.hyphenate.easeui.R;
import com.cydalin.mmbaselib.a.EventBus;
import com.cydalin.mmbaselib.b.a.CallErrorCode;
import com.cydalin.mmbaselib.b.a.CallErrorListener;
import com.cydalin.mmbaselib.b.a.CallController;
import com.cydalin.mmbaselib.call.api.CallSession;
import com.cydalin.mmbaselib.b.a.CallListener;
import com.cydalin.mmbaselib.b.a.CallListenerAdapter;
import com.cydalin.mmbaselib.b.a.EndCallListener;
import com.cydalin.mmbaselib.c.ThreadUtils;
import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.MMApplication;
import com.elmerio.View.dialog.ListDialog;
import com.elmerio.base.ApiCallback;
import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.call.activity.CallingActivity;
import com.elmerio.call.report.CallReport;
import com.elmerio.call.report.NimAVSDKProvider;
import com.elmerio.call.request.CallReportRequest;
import com.elmerio.helper.CallHelper;
import com.elmerio.logic.httpresult.media.CallForModel;
import com.elmerio.logic.httpresult.media.CallReportModel;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.utils.CameraPermissionHelper;
import com.elmerio.utils.Logger;
import com.elmerio.utils.ToastUtil;
import com.netease.nim.avchatkit.NimAVSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 音视频通话管理
 */
public class CallManager {
    /**
     * Created on the first getInstance call under the class lock; the second null check stops two
     * threads that both passed the first check from building two instances.
     */
    private static CallManager instance = null;

    /**
     * Read by nearly every method: null means no call. Only releaseCall sets it back to null,
     * while startCall and handleIncomingCall set it.
     */
    private CallInfo callInfo = null;
    private Timer callTimer = null;
    private TimerTask pingTask = null;
    /**
     * Consecutive failed ping replies, reset by startPing and by any valid reply; once it reaches
     * 2, the next tick hangs up.
     */
    private int pingFailCount = 0;

    private CallManager() {
    }

    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    /**
     * One listener serves both the global and the per-activity registration and is removed in
     * release. CallStateNotificationName values: 1 caller connecting, 2 or 3 state change, 4
     * accepted, 5 released (also after a missed or canceled call); the screen reads 6 and 7 as
     * peer video on and off.
     */
    private CallListener callListener = new CallListenerAdapter() {

        @Override
        public void onPeerBusy() {
            super.onPeerBusy();
            Toast.makeText(MMApplication.getContext(),"对方正忙",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onIncomingCall(CallSession callInfo) {
            CallManager.this.onIncomingCall(callInfo);
        }

        @Override
        public void onCallAccepted(String easemobCallId) {
            // Stored first: the accept report sends it.
            callInfo.easemobCallId = easemobCallId;
            // Non-hosts must get the accept report through first; hosts notify the screen with 4
            // at once, so no ping timer is ever started for them.
            if (!UserSessionHelper.loadLoginModel().isHost()) {
                reportCallAccepted();
            } else {
                EventBus.getInstance().dispatch("CallStateNotificationName", 4);
            }
        }

        @Override
        public void onCallConnecting() {
            // Posts 1 only when this side placed the held call, because isCallConnected checks
            // isCaller.
            if (isCallConnected()) {
                EventBus.getInstance().post("CallStateNotificationName", 1);
            }
        }

        @Override
        public void onCallStateChanged() {
            // Posts 2 when this side placed the held call and 3 otherwise, including when no call
            // is held; refreshCallState reuses this.
            EventBus.getInstance().post("CallStateNotificationName", isCallConnected() ? 2 : 3);
        }

        @Override
        public void onCallEnd() {
            releaseCall();
        }

        @Override
        public void onCallRejected() {
            // Only the calling side gets the toast, and nothing is released here.
            if (isCallConnected()) {
                Toast.makeText(MMApplication.getContext(), "对方拒绝接听", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCallCanceled() {
            releaseCall();
        }

        @Override
        public void onCallMissed() {
            releaseCall();
        }

    };

    /**
     * Packs price and caller id into the JSON string that dialCall passes to makeCall;
     * handleIncomingCall on the other side reads the same two keys. Returns an empty string if
     * building the JSON throws.
     */
    private String buildExt(CallInfo callInfo) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("price", callInfo.price);
            obj.put("caller_user_id", callInfo.callerId);
            String ext = obj.toString();
            Logger.debug("mimicalling","build ext ="+ext);
            return ext;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Hosts get true at once. Anyone else picks from a list: an item calls onSuccess, cancelling
     * (button, back) calls onError(-1, "").
     */
    private void showFaceDialog(final Context context, final Callback<Boolean> callback){

        // 主播方不显示是否露脸
        if (UserSessionHelper.loadLoginModel().isHost()) {
            callback.onSuccess(true);
            return;
        }

        // Index 0 maps to true (show face) and 1 to false; the negative button cancels, which
        // reaches the cancel listener below instead.
        final CharSequence[] items = {"自己露脸", "自己不露脸"};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        callback.onSuccess(true);
                        break;
                    case 1:
                        callback.onSuccess(false);
                        break;
                }
                dialog.dismiss();
            }
        };
        ListDialog dialog = new ListDialog.Builder(context)
                .setItems(items, listener)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onError(-1,"");
            }
        });

        dialog.show();
    }

    /**
     * Stores callInfo before the server request, so a second callUser meanwhile sees a call in
     * progress. The context must be an Activity because of the cast below. Both failure paths
     * dismiss the loader, release the call and report onError(-1, "").
     */
    private void startCall(CallInfo callInfo, final Context context, final boolean isShowFace, final Callback<Void> callback) {
        this.callInfo = callInfo;
        final LoadingDialog loadingDialog = LoadingDialog.showLoading(context);
        CallHelper.Listener listener = new CallHelper.Listener() {
            @Override
            public void onSuccess(CallForModel.Data data) {
                loadingDialog.dismissSafely();
                // A server price replaces the one already set, a null price keeps it, and buildExt
                // later sends it.
                if (data.price != null) {
                    CallManager.this.callInfo.price = data.price;
                }

                CallingActivity.startOutgoing(context, true, isShowFace);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(CallForModel callForModel) {
                loadingDialog.dismissSafely();
                releaseCall();
                if (callback != null) {
                    callback.onError(-1,"");
                }
            }

            @Override
            public void onError(CallForModel callForModel, String s, boolean b, boolean b1, boolean b2) {
                loadingDialog.dismissSafely();
                if (!TextUtils.isEmpty(s)) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
                releaseCall();
                if (callback != null) {
                    callback.onError(-1,"");
                }
            }
        };
        CallHelper.requestCall((Activity) context, callInfo.callType, callInfo.calleeId, listener);
    }

    /**
     * Shorthand that uses the current call and sends no duration.
     */
    private void reportCallStatus(CallReport.ReportCallStatus status, ApiCallback<CallReportModel> callback) {
        reportCallStatus(status, null, 0, callback);
    }

    private void handleIncomingCall(CallSession callInfo) {
        // While a call is held, a new incoming call only leads to endCall(true) and no incoming
        // screen is shown.
        if (isInCall()) {
            endCall(true);
        } else {
            // Starts from an empty object, so a missing or unparsable ext makes optString return
            // empty strings for caller and price.
            JSONObject jsonObject = new JSONObject();
            Logger.debug("mimicalling","session ext ="+callInfo.ext);
            try {
                jsonObject = new JSONObject(callInfo.ext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String callerUserId = jsonObject.optString("caller_user_id");
            String price = jsonObject.optString("price");
            String callee = UserSessionHelper.loadLoginModel().user_id;
            // Callee side: the target is the SDK peer, the caller comes from ext, the callee is
            // the logged-in user and isCaller is false; audio maps to type 1 and anything else to
            // 2.
            this.callInfo = new CallInfo(callInfo.peerId, callerUserId, callee, false, callInfo.callType == CallSession.CallType.audio ? 1 : 2);
            this.callInfo.price = price;

            CallingActivity.startIncoming(callInfo.ext, true);
            getInstance().registerActivityListener();
        }
    }

    private boolean isInCall() {
        return callInfo != null;
    }

    /**
     * True only when a call is held and this side placed it; isCaller decides, not any connection
     * state.
     */
    private boolean isCallConnected() {
        return callInfo != null && callInfo.isCaller;
    }

    /**
     * Runs on the timer thread, so its own hang-up is posted to the main thread. It ends the call
     * when none is held or after two failed pings in a row. Any valid reply resets the count.
     */
    private void pingCallStatus() {
        // Replies are asynchronous, so the count reflects those already back. For example, if the
        // replies to the 0 s and 30 s ticks both failed, the 60 s tick sees 2 and hangs up.
        if (!isInCall() || pingFailCount >= 2) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    hangUp();
                }
            });
            ToastUtil.show("通话异常断开，请重试！");
            return;
        }

        // is_end_call 1 hangs up, left_time below 1 warns of low balance, 1 to 3 warns with the
        // minutes filled in (left_time 2 puts 2 into %d), and above 3 stays quiet. An error or an
        // empty body counts as one failure.
        reportCallStatus(CallReport.ReportCallStatus.PingReportCallStatus, new ApiCallback<CallReportModel>() {
            @Override
            public void onSuccessWithListener(CallReportModel response, ApiError error) {
                if (error == null && response != null && response.data != null) {
                    Logger.debug("mimicalling", "onPingCall:" + response.data.toString());
                    pingFailCount = 0;
                    if (response.data.is_end_call == 1) {
                        ToastUtil.show("您本次通话已结束");
                        hangUp();
                    } else if (response.data.left_time < 1) {
                        ToastUtil.show("您余额不足，本次通话即将结束");
                    } else {
                        if (response.data.left_time > 3) {
                            return;
                        }
                        ToastUtil.show(String.format("您的通话时长不足%d分钟，请及时充值", response.data.left_time));
                    }
                } else {
                    pingFailCount++;
                }
            }
        });
    }

    private void startPing() {
        pingTask = new TimerTask() {
            @Override
            public void run() {
                pingCallStatus();
            }
        };
        pingFailCount = 0;
        // Daemon timer: the first ping runs at once, then every 30000 ms, on the timer's own
        // thread.
        callTimer = new Timer(true);
        callTimer.schedule(pingTask, 0, 1000 * 30);
    }

    private void stopPing() {
        // Cancels both timer and task and nulls them; it does nothing when no ping is running, so
        // releaseCall calls it unconditionally.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (pingTask != null) {
            pingTask.cancel();
            pingTask = null;
        }
    }

    private void reportCallAccepted() {
        reportCallStatus(CallReport.ReportCallStatus.AcceptedReportCallStatus, new ApiCallback<CallReportModel>() {
            @Override
            public void onSuccessWithListener(CallReportModel response, ApiError error) {
                // The call counts as set up only with call_ability 1; its call_id is kept as text
                // and sent as call_id in every later report.
                if (error == null && response != null && response.data != null && response.data.call_ability == 1) {
                    callInfo.callId = response.data.call_id + "";

                    // 通知UI
                    EventBus.getInstance().post("CallStateNotificationName", 4);
                    Logger.debug("mimicalling","reportCallerAccepted:"+response.data.toString());
                    // ping定时器
                    startPing();
                } else {
                    // Any other reply, including a network error, ends the call and notifies the
                    // peer.
                    endCall(true);
                    ToastUtil.show("建立通话失败，请重试");
                }
            }
        });
    }

    private void releaseCall() {
        // After the first end event clears callInfo, later ones (end, canceled, missed, failed
        // end) only log here.
        if (!isInCall()) {
            Logger.info("没有正在通话的实例");
            return;
        }
        // State 5 goes out while callInfo is still set. Cancelling the timer before clearing
        // callInfo stops later ticks, which would otherwise find no call and hang up with a toast.
        EventBus.getInstance().post("CallStateNotificationName", 5);
        stopPing();
        callInfo = null;
        CallHelper.clearCall();
    }

    // 外对接口
    public void dialCall(final Context context) {
        // Reads the call stored by startCall, which must be set before this runs.
        final CallInfo callInfo = getCallInfo();
        CallErrorListener errorListener = new CallErrorListener() {
            @Override
            public void onCallError(CallErrorCode code, String errorMsg) {
                // Hangs up first, then swaps in a local string for the five known codes; other
                // codes show the SDK's own message.
                hangUp();
                if (code == CallErrorCode.CALL_REMOTE_OFFLINE) {
                    errorMsg = context.getResources().getString(R.string.The_other_is_not_online);
                }
                if (code == CallErrorCode.USER_NOT_LOGIN) {
                    errorMsg = context.getResources().getString(R.string.Is_not_yet_connected_to_the_server);
                }
                if (code == CallErrorCode.INVALID_USER_NAME) {
                    errorMsg = context.getResources().getString(R.string.illegal_user_name);
                }
                if (code == CallErrorCode.CALL_BUSY) {
                    errorMsg = context.getResources().getString(R.string.The_other_is_on_the_phone);
                }
                if (code == CallErrorCode.NETWORK_ERROR) {
                    errorMsg = context.getResources().getString(R.string.can_not_connect_chat_server_connection);
                }
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        CallController controller;
        String ext = buildExt(callInfo);
        // Type 2 places a video call and any other type an audio call, both to targetId with the
        // ext from buildExt.
        if (callInfo.callType == 2) {
            controller = NimAVSDKProvider.getAVSDKBase();
            controller.makeCall(CallSession.CallType.video, callInfo.targetId, ext, errorListener);
        } else {
            controller = NimAVSDKProvider.getAVSDKBase();
            controller.makeCall(CallSession.CallType.audio, callInfo.targetId, ext, errorListener);
        }
    }

    public void answerCall(final CallSession.CallType callType, final Activity activity, final Callback<Boolean> callback) {
        CameraPermissionHelper.runIfPermitted(activity, new Runnable() {
            @Override
            public void run() {

                // Maps back to 2 for video and 1 otherwise, the same numbering handleIncomingCall
                // uses.
                int type = callType == CallSession.CallType.video ? 2 : 1;

                // For an incoming call calleeId is the logged-in user. Only after the server
                // allows the call and a face option is picked does the callback get the choice and
                // the SDK answer. Cancelling gives onError(-1, "cancel") and a permission denial
                // gives -2.
                CallHelper.requestCall(activity, type, callInfo.calleeId, new CallHelper.Listener() {
                    @Override
                    public void onSuccess(CallForModel.Data data) {
                        showFaceDialog(activity, new Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                callback.onSuccess(data);
                                NimAVSDKProvider.getAVSDKBase().doAnswerCall(callType);
                            }

                            @Override
                            public void onError(int code, String info) {
                                callback.onError(-1,"cancel");
                            }
                        });
                    }

                    @Override
                    public void onFailure(CallForModel callForModel) {
                        callback.onError(-1,"");
                    }

                    @Override
                    public void onError(CallForModel callForModel, String s, boolean b, boolean b1, boolean b2) {
                        callback.onError(-1,s);
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("缺少必要的照相机或录音权限，请到设置中打开");
                callback.onError(-2,"缺少必要的照相机或录音权限，请到设置中打开");
            }
        });
    }

    public void onIncomingCall(CallSession callInfo) {
        // 来电
        if (!isCallConnected()) {
            handleIncomingCall(callInfo);
        }

    }

    /**
     * A null context returns silently. Missing target or callee ids, or a call already held, each
     * show a toast and return without calling callback; a permission denial also only shows a
     * toast.
     */
    public void callUser(final CallInfo callInfo, final Context context, final Callback<Void> callback) {
        if (context == null) {
            return;
        }
        if (callInfo == null || callInfo.targetId == null || callInfo.calleeId == null) {
            Toast.makeText(context, "通话异常，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        if (this.callInfo != null) {
            Toast.makeText(context, "正在通话中...", Toast.LENGTH_SHORT).show();
            return;
        }

        CameraPermissionHelper.runIfPermitted(context, new Runnable() {
            @Override
            public void run() {
                Callback<Boolean> faceCallback = new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // The face choice reaches CallingActivity only through startCall's
                        // isShowFace flag.
                        if (data) {
                            startCall(callInfo, context, true, callback);
                        } else {
                            startCall(callInfo, context, false, callback);
                        }
                    }

                    @Override
                    public void onError(int code, String info) {
                        if (callback != null) {
                            callback.onError(-1,"");
                        }
                    }
                };
                showFaceDialog(context, faceCallback);
            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("呼叫失败:缺少必要的照相机或录音权限，请到设置中打开");
            }
        });
    }

    public void reportCallStatus(CallReport.ReportCallStatus status, CallInfo callInfo, int duration, final ApiCallback<CallReportModel> callback) {
        // An explicit callInfo wins, otherwise the current call is used; with neither, the method
        // returns without calling callback.
        if (callInfo == null && this.callInfo != null) {
            callInfo = this.callInfo;
        }
        if (callInfo == null) {
            return;
        }

        CallReportRequest request = new CallReportRequest();
        request.addParam("call_type", callInfo.callType);
        request.addParam("call_status", status.value);
        request.addParam("caller", callInfo.callerId);
        request.addParam("callee", callInfo.calleeId);
        request.addParam("call_id", callInfo.callId);
        request.addParam("easemob_call_id", callInfo.easemobCallId);
        // Duration is given in milliseconds and sent as whole seconds rounded up, so 61500 becomes
        // 62; zero or negative values are left out.
        if (duration > 0) {
            request.addParam("call_duration", (int) Math.ceil(duration / 1000.0f));
        }
        // Every outcome reaches onSuccessWithListener: a network error as (null, networkError),
        // success as (model, null), and a server failure as (model, ApiError from its status and
        // msg).
        request.send(new ApiCallback<CallReportModel>() {

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                if (callback != null) {
                    callback.onSuccessWithListener(null, ApiError.networkError());
                }
            }

            @Override
            public void onSuccess(CallReportModel model) {
                super.onSuccess(model);
                if (callback != null) {
                    callback.onSuccessWithListener(model, null);
                }
            }

            @Override
            public void onFailure(CallReportModel model) {
                super.onFailure(model);
                if (callback != null) {
                    callback.onSuccessWithListener(model, new ApiError(model.status, model.msg));
                }
            }
        });
    }

    public void endCall(boolean notifyPeer) {
        // Only a failed SDK end releases locally; otherwise local state is cleared when
        // callListener gets onCallEnd, onCallCanceled or onCallMissed.
        NimAVSDKProvider.getAVSDKBase().doEndCall(notifyPeer, new EndCallListener() {
            @Override
            public void onEndCallFailed() {
                releaseCall();
            }
        });

    }

    public NimAVSDK getAvSdk() {
        return NimAVSDKProvider.getAVSDK();
    }


    public CallInfo getCallInfo() {
        return callInfo;
    }

    public void hangUp(){
        try {
            // Ends without notifying the peer and logs any exception instead of throwing, so the
            // timer, ping-reply and dial-error paths can call it.
            endCall(false);
        } catch (Exception e) {
            Logger.debug("mimiLogin", "end call " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void registerGlobalListener() {
        // Both registrations pass the same callListener, which release later hands to onDestory.
        NimAVSDKProvider.getAVSDKBase().registerGlobal(callListener);
    }

    public void registerActivityListener() {
        NimAVSDKProvider.getAVSDKBase().registerOnActivityCreate(callListener);
    }

    public void release() {
        // Clears any held call first, then removes callListener from the SDK.
        releaseCall();
        NimAVSDKProvider.getAVSDKBase().onDestory(callListener);
    }


    public void refreshCallState() {
        // Posts state 2 or 3 for the current call again without any SDK event.
        callListener.onCallStateChanged();
    }

}
