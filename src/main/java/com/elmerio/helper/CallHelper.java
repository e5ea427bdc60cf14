package com.elmerio.helper;

/**
 * The entry the screens use to chat, call, send gifts and pass the VIP and private-content gates.
 */
public class CallHelper {
    // [calls]
    /**
     * The answer to a call request. Refusals (balance, busy, do-not-disturb) come to onError with
     * the server's message.
     */
    public interface Listener {
        void onSuccess(com.elmerio.logic.httpresult.media.CallForModel.Data data);

        void onFailure(com.elmerio.logic.httpresult.media.CallForModel model);

        void onError(com.elmerio.logic.httpresult.media.CallForModel model, String msg, boolean noBalance,
                     boolean isVip, boolean isExp);
    }

    /** The server's permission for the call being set up or held; clearCall drops it. */
    private static com.elmerio.logic.httpresult.media.CallForModel.Data grantedCall;

    /**
     * Asks the server whether the signed-in user may place (or answer) a call of callType (1 audio,
     * 2 video) with the callee; a granted call carries the price. No network: onFailure(null).
     */
    public static void requestCall(android.app.Activity activity, int callType, String calleeId, final Listener listener) {
        com.elmerio.call.request.CallForRequest request = new com.elmerio.call.request.CallForRequest();
        request.putParam("call_type", callType);
        request.putParam("callee", calleeId);
        request.execute(new com.elmerio.base.ApiCallback<com.elmerio.logic.httpresult.media.CallForModel>() {
            @Override
            public void onNetworkError() {
                super.onNetworkError();
                listener.onFailure(null);
            }

            @Override
            public void onFailure(com.elmerio.logic.httpresult.media.CallForModel model) {
                listener.onError(model, model.msg, false, false, false);
            }

            @Override
            public void onSuccess(com.elmerio.logic.httpresult.media.CallForModel model) {
                com.elmerio.logic.httpresult.media.CallForModel.Data d = model.data;
                if (d.callReady()) {
                    grantedCall = d;
                    listener.onSuccess(d);
                } else {
                    listener.onError(model, d.call_desc, d.left_time < 1, d.is_vip == 1, d.is_exp == 1);
                }
            }
        });
    }

    public static void clearCall() {
        grantedCall = null;
    }

    public static void startVideoCall(android.app.Activity activity, String userId, String neteaseName, String neteaseAccid) {
        startCall(activity, userId, neteaseAccid, 2);
    }

    public static void startVoiceCall(android.app.Activity activity, String userId, String neteaseName, String neteaseAccid) {
        startCall(activity, userId, neteaseAccid, 1);
    }

    /** The same video call, as the host pages name it. */
    public static void startVideoChat(android.app.Activity activity, String userId, String neteaseName, String neteaseAccid) {
        startVideoCall(activity, userId, neteaseName, neteaseAccid);
    }

    /**
     * The signed-in user calls userId's NIM account: permission, face choice, server check, then
     * the call screen.
     */
    private static void startCall(android.app.Activity activity, String userId, String neteaseAccid, int callType) {
        String me = com.elmerio.session.UserSessionHelper.loadLoginModel().user_id;
        com.elmerio.basemodule.manager.call.CallManager.getInstance().callUser(
                new com.elmerio.basemodule.manager.call.CallInfo(neteaseAccid, me, userId, true, callType), activity, null);
    }
    // [chat]
    /** Opens the text chat with the user's easemob account. */
    public static void startTextChat(android.app.Activity activity, String userId, String easemobUsername, String easemobUuid) {
        com.elmerio.im.manager.SessionManager.getInstance().openChat(activity, easemobUsername);
    }

    /** The same text chat, as the user pages name it. */
    public static void startChat(android.app.Activity activity, String userId, String easemobUsername, String easemobUuid) {
        startTextChat(activity, userId, easemobUsername, easemobUuid);
    }

    /**
     * Sends when the user may chat now (a VIP, a host or a user with messages left) and reports the
     * message, which uses one up; anyone else goes to VIP first, and the message follows once paid.
     */
    public static void checkChatAndRun(final android.app.Activity activity, final Runnable send) {
        com.elmerio.session.MimiWallet.getInstance().canChatNow(new com.elmerio.base.Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                send.run();
                com.elmerio.session.MimiWallet.getInstance().consumeChatQuota();
            }

            @Override
            public void onError(int code, String msg) {
                openVip(activity, send);
            }
        });
    }
    // [tracks]
    /** Runs the action when the user may see private content (a VIP), else sends the user to buy VIP first. */
    public static void runWithPrivateAccess(android.app.Activity activity, Runnable action) {
        runWithVip(activity, ActionType.video, action);
    }

    /**
     * Gives the gift to toUserId, for the track sourceId (-999999: not for a track); the server takes
     * its coins from the sender. showLoading shows a loading dialog until the answer.
     */
    public static void sendGift(android.content.Context context, String toUserId, com.elmerio.logic.httpresult.sys.RsltSysGiftlist.Entity gift,
                                int sourceId, boolean showLoading, final com.elmerio.base.ApiCallback<com.elmerio.logic.httpresult.track.RsltTrackReward> callback) {
        com.elmerio.net.track.TrackRewardRequest request = new com.elmerio.net.track.TrackRewardRequest(context, toUserId, gift.getGift_id() + "");
        if (sourceId != -999999) {
            request.withTrackId(sourceId + "");
        }
        final com.cydalin.mmbaselib.dialog.LoadingDialog loading = showLoading ? com.cydalin.mmbaselib.dialog.LoadingDialog.showLoading(context) : null;
        request.execute(new com.elmerio.base.ApiCallback<com.elmerio.logic.httpresult.track.RsltTrackReward>() {
            @Override
            public void onSuccess(com.elmerio.logic.httpresult.track.RsltTrackReward result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(com.elmerio.logic.httpresult.track.RsltTrackReward result) {
                callback.onFailure(result);
            }

            @Override
            public void onNetworkError() {
                callback.onNetworkError();
            }

            @Override
            public void onComplete() {
                if (loading != null) {
                    loading.dismissSafely();
                }
                callback.onComplete();
            }
        });
    }
    // [wallet]
    public enum ActionType {
        video
    }

    /** What runs once the recharge the user was sent to is paid. */
    private static Runnable afterRecharge;

    /** Opens the VIP packages; onPaid (may be null) runs once one is paid. */
    public static void openVip(android.app.Activity activity, Runnable onPaid) {
        afterRecharge = onPaid;
        activity.startActivity(new android.content.Intent(activity, com.elmerio.hifinance.HiVipRechargeActivity.class));
    }

    /** Opens the coin recharge; onPaid runs once coins are paid. */
    public static void call(android.app.Activity activity, Runnable onPaid) {
        afterRecharge = onPaid;
        com.elmerio.user.activity.WalletActivity.start(activity);
    }

    /** Runs the action if the server says the user is VIP, else sends the user to buy VIP first. */
    public static void runWithVip(final android.app.Activity activity, ActionType type, final Runnable action) {
        com.elmerio.session.MimiWallet.getInstance().reloadUserInfo(new com.elmerio.base.Callback<com.elmerio.user.model.UserInfoModel>() {
            @Override
            public void onSuccess(com.elmerio.user.model.UserInfoModel info) {
                if (info.is_vip == 1) {
                    action.run();
                } else {
                    openVip(activity, action);
                }
            }
        });
    }

    /** A recharge was paid: reloads the user's balance and VIP state and runs what waited for it. */
    public static void onRechargeSuccess() {
        com.elmerio.session.MimiWallet.getInstance().reloadUserInfo(null);
        Runnable action = afterRecharge;
        afterRecharge = null;
        if (action != null) {
            action.run();
        }
    }
}
