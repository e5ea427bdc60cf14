/*
 * Wraps the Hyphenate EMClient behind a lazily created singleton. It covers debug set-up, opening
 * a one-to-one chat screen, adding and removing message listeners, log-in, and two forms of
 * log-out. login prepares the chat helpers and records the username before the client call. On
 * success it loads groups and conversations, sets the push nickname and fetches the current user's
 * info before notifying the caller. Client callbacks are logged and forwarded to a ResultCallback.
 */
package com.elmerio.im.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.elmerio.im.chat.ChatActivity;
import com.elmerio.im.easelib.EaseHelper;
import com.elmerio.im.easelib.chat.EaseChatHelper;
import com.elmerio.utils.Logger;

/**
 * 代理 hx 的 session
 */

public class SessionManager {

    /**
     * 单例接口
     * @return 返回单例
     */
    public static SessionManager getInstance() {
        // The first call creates the instance; later calls return that same one.
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    /**
     * IM client set-up of the start-up
     * @param debugMode whether the client logs what it does
     */
    public void init(boolean debugMode) {
        EMClient.getInstance().setDebugMode(debugMode);
    }

    /**
     * 私聊 打开聊天界面（内部判断不能和自己聊天）
     * @param context 开启Activity的上下文
     * @param userId  username
     */
    public void openChat(Context context,String userId){
        //相同用户不准聊天
        if (TextUtils.isEmpty(userId) || userId.equals(EMClient.getInstance().getCurrentUser()))
            return;

        // An empty or null id also returns without starting anything.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        // chatType 1 is the value sent for this private chat.
        intent.putExtra("chatType", 1);
        context.startActivity(intent);
    }

    /**
     * 添加监听
     * @param listener EMMessageListener
     */
    public void addMessageListener(EMMessageListener listener){
        EMClient.getInstance().chatManager().addMessageListener(listener);
    }

    /**
     * 移除监听
     * @param listener EMMessageListener
     */
    public void removeMessageListener(EMMessageListener listener){
        EMClient.getInstance().chatManager().removeMessageListener(listener);
    }

    /**
     * 登录环信
     *
     * @param username 用户名
     * @param password 密码
     */
    public void login(final String username, final String password, final String nickname, final ResultCallback callback) {
        // Both helpers are prepared and the username recorded before the client call, so they are
        // ready when its callbacks run.
        EaseChatHelper.getInstance().init();
        EaseHelper.getInstance().setCurrentUserName(username);

        EMClient.getInstance().login(username, password, new EMCallBack() { // 回调

            @Override
            public void onSuccess() {
                Logger.debug("mimiease", "login: onSuccess");

                EMClient.getInstance().groupManager().loadAllGroups();//加载组
                EMClient.getInstance().chatManager().loadAllConversations();//加载会话

                // A failed nickname update is only logged, and the log-in still counts as
                // successful.
                if (!EMClient.getInstance().pushManager().updatePushNickname(nickname))//设置昵称
                    Logger.error("mimiease", "update current user nick fail");

                EaseHelper.getInstance().getUserInfoManager().asyncGetCurrentUserInfo();// 异步获取当前用户的info
                Logger.debug("mimiease", "login: onSuccess");

                // callback is used without a null check here, so login needs a non-null one,
                // unlike logout.
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                Logger.debug("mimiease", "login: onError: " + code);

                callback.onError(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
                Logger.debug("mimiease", "login: onProgress");
                callback.onProgress(progress, status);
            }
        });
    }

    /**
     * 注销
     * @param unbindDeviceToken 是否取消device的绑定
     */
    public void logoutEase(boolean unbindDeviceToken) {
        Logger.debug("mimiease", "logout: " + unbindDeviceToken);

        // Signs out through EaseHelper with no callback, so the caller learns nothing of the
        // outcome.
        EaseHelper.getInstance().signOut(unbindDeviceToken);
    }

    /**
     * 注销回调
     * @param unbindDeviceToken 是否取消device的绑定
     * @param callback ResultCallback回调
     */
    public void logout(boolean unbindDeviceToken, final ResultCallback callback) {
        Logger.debug("mimiease", "logout: " + unbindDeviceToken);

        // Each client callback is forwarded only when a callback was given, so null is allowed
        // here.
        EaseHelper.getInstance().logout(unbindDeviceToken, new EMCallBack() { // 回调
            @Override
            public void onSuccess() {
                Logger.debug("mimiease", "logout: onSuccess");
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                Logger.debug("mimiease", "logout: onSuccess");
                if (callback != null)
                    callback.onError(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null)
                    callback.onProgress(progress, status);
            }
        });
    }

    /**
     * Receives the outcome of login and logout.
     */
    public interface ResultCallback {
        void onSuccess();

        /**
         * code and message are the client's error code and text, passed through unchanged.
         */
        void onError(final int code, final String message);

        void onProgress(int progress, String status);

    }

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static SessionManager instance;
}
