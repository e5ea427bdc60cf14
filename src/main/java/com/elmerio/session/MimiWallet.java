/*
 * Caches the logged-in user's UserInfoModel in a process-wide singleton and answers chat and VIP
 * permission checks from it. The cache is matched against the user id from UserSessionHelper, so a
 * model stored for another user is ignored. A source flag decides whether fetchUserInfo may answer
 * from memory or must refetch through UserHelper. The checks go through fetchUserInfo and then
 * read the cached model again. consumeChatQuota lowers the local message count after a successful
 * server call instead of refetching.
 */
package com.elmerio.session;

import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.bussinesshelper.UserHelper;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.utils.Logger;

public class MimiWallet {
    private UserInfoModel userInfo;
    private String userId;
    /**
     * Starts as init, so the first fetchUserInfo always goes to the server.
     */
    private UserInfoSource source = UserInfoSource.init;
    public enum UserInfoSource {
        fromServer, fromLocal, needReload, init;

        /**
         * init and needReload force a server fetch; fromServer and fromLocal let fetchUserInfo
         * answer from the cached model.
         */
        public boolean needsReload(){
            return this == UserInfoSource.init || this == UserInfoSource.needReload;
        }
    }

    /**
     * Incremented each time consumeChatQuota's config call ends with an error.
     */
    private int failCount;

    /**
     * Holder class: the instance is created when WalletHolder is first used, normally on the first
     * getInstance call.
     */
    public static class WalletHolder{
        private static MimiWallet instance = new MimiWallet();
    }

    private MimiWallet() {
    }

    public static MimiWallet getInstance() {
        return WalletHolder.instance;
    }

    private void setUserInfo(String userId, UserInfoModel userInfo) {
        this.userId = userId;
        this.userInfo = userInfo;
    }

    private void register(){
    }

    /**
     * Stores the server result and marks it fromServer, so later fetchUserInfo calls can skip the
     * network.
     */
    private void updateFromServer(String userId, UserInfoModel userInfo){
        Logger.debug("mimiWallet", "set UserInfo From Server");
        setUserInfo(userId, userInfo);
        source = UserInfoSource.fromServer;
    }

    /**
     * Answers from memory only when the source allows it and the cached model belongs to the
     * current user id; otherwise it refreshes from the server.
     */
    private void fetchUserInfo(Callback<UserInfoModel> callback){
        UserInfoModel cachedUserInfo = getCachedUserInfo();
        if(!source.needsReload() && cachedUserInfo != null){
            callback.onSuccess(cachedUserInfo);
            return;
        }
        refreshUserInfo(callback);
    }

    public void refreshUserInfo(final Callback<UserInfoModel> callback){
        // The id is captured before the request starts, so the result is stored under the user who
        // was logged in when it began.
        final String userId = UserSessionHelper.loadLoginModel().user_id;
        // UserHelper reports every outcome through onError, and a null err means res holds data. A
        // cached result with no error calls neither callback method and leaves source unchanged.
        // An error passes its code and message on.
        UserHelper.fetchUserInfo(true, new ResponseCallback<UserInfoModel>() {
            @Override
            public void onError(UserInfoModel res, ApiError err) {
                super.onError(res, err);
                // The cached copy comes first; only the server's answer counts.
                if(err == null && !res.isCache){
                    updateFromServer(userId, res);
                    if(callback != null){
                        callback.onSuccess(res);
                    }
                }else if(err != null){
                    if(callback != null){
                        callback.onError(err.code, err.message);
                    }
                }
            }
        });
    }

    public UserInfoModel getCachedUserInfo(){
        // Returns null when nothing is stored yet or when the stored id differs. For example, a
        // model stored for "5" while prefs now hold "8" gives null.
        String userId = UserSessionHelper.loadLoginModel().user_id;
        if(!userId.equals(this.userId)){
            return null;
        }else {
            return userInfo;
        }
    }


    /**
     * Succeeds for a VIP or host, or when msg_left_times is above zero; otherwise it reports code
     * -1. The decision reads getCachedUserInfo rather than res, so a missing or other-user model
     * counts as a failure.
     */
    public void canChatNow(final Callback<Void> callback) {
        fetchUserInfo(new Callback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel res) {
                boolean ok = false;
                UserInfoModel userInfo = getCachedUserInfo();
                if (userInfo != null) {
                    if (userInfo.isVipOrHost() || userInfo.msg_left_times > 0) {
                        ok = true;
                    }
                }

                if (ok) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(-1, "chat Now failed");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.onError(errorCode, message);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    /**
     * Calls UserHelper.fetchConfig. On success it decrements the cached msg_left_times, for
     * example from 3 to 2, and marks the source fromLocal so the lowered count is used without a
     * refetch. On error only failCount rises.
     */
    public void consumeChatQuota(){
        UserHelper.fetchConfig(new ResponseCallback<BNBaseModel>(){
            @Override
            public void onError(BNBaseModel bnBaseModel, ApiError err) {
                super.onError(bnBaseModel, err);
                if(err == null){
                    UserInfoModel cachedUserInfo = getCachedUserInfo();
                    if(cachedUserInfo != null){
                        cachedUserInfo.msg_left_times--;
                        source = UserInfoSource.fromLocal;
                    }
                }else{
                    failCount++;
                }
            }
        });
    }

    /**
     * Succeeds only when the cached model has is_vip equal to 1. Unlike canChatNow, being a host
     * or having messages left does not count.
     */
    public void checkVip(final Callback<Void> callback) {
        fetchUserInfo(new Callback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel res) {
                boolean isVip = false;
                UserInfoModel userInfo = getCachedUserInfo();
                if (userInfo != null) {
                    if (userInfo.is_vip == 1) {
                        isVip = true;
                    }
                }

                if (isVip) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(-1, "chat Now failed");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.onError(errorCode, message);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }


    /**
     * Replaces the singleton with a fresh object whose source is init, so the next check
     * refetches. Any object obtained earlier from getInstance keeps its old fields.
     */
    public synchronized void initWallet(){
        WalletHolder.instance = new MimiWallet();
        Logger.debug("mimiWallet", "init wallet");
    }

    // 检查VIP权限
    public void checkVipStatus(final Callback<Void> callback) {
        // Uses the same test as checkVip: is_vip must equal 1 on the cached model, and anything
        // else reports code -1.
        fetchUserInfo(new Callback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel res) {
                boolean isVip = false;
                UserInfoModel userInfo = getCachedUserInfo();
                if (userInfo != null) {
                    if (userInfo.is_vip == 1) {
                        isVip = true;
                    }
                }

                if (isVip) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(-1, "chat Now failed");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.onError(errorCode, message);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }


    /**
     * Sets needReload before refreshing. If the call fails or only returns a cached copy, later
     * fetchUserInfo calls still go to the network.
     */
    public void reloadUserInfo(Callback<UserInfoModel> callback){
        source = UserInfoSource.needReload;
        refreshUserInfo(callback);
    }

    public void upgradeToVip(Callback<UserInfoModel> callback){
        // Requires a cached model for the current user, since getCachedUserInfo returns null
        // otherwise. is_vip is set on that model before reloadUserInfo runs.
        getCachedUserInfo().is_vip = 1;
        reloadUserInfo(callback);
    }
}
