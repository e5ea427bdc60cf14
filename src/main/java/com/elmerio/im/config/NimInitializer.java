/*
 * Starts the NIM instant-messaging SDK along with its UI and audio/video kits. init first stores
 * the application context in NimSession. It then initialises NIMClient with the saved credentials,
 * if loginPending permits, and with options from SdkOptionsFactory. In the main process only, it
 * then sets up the push handler, pinyin search, UIKit, the notification toggle, SessionManager and
 * AVChatKit, in that order. observeAutoLoginFailure lets a caller react once the SDK reports that
 * it will not log in by itself.
 */
package com.elmerio.im.config;

import android.content.Context;
import android.text.TextUtils;

import com.elmerio.im.config.cache.preference.CredentialStore;
import com.elmerio.im.config.cache.preference.NotificationPrefs;
import com.elmerio.im.config.online.OnlineStateProvider;
import com.elmerio.im.config.push.MixPushHandler;
import com.elmerio.avchat.log.ChatLogSetup;
import com.elmerio.im.manager.SessionManager;
import com.elmerio.utils.TokenStore;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

/**
 * 应用初始化
 */
public class NimInitializer {
    private final Context context;
    /**
     * True while the app's own session holds (a cached token): NIMClient then starts with the
     * stored NIM credentials and logs in by itself. While false, buildLoginInfo returns null.
     */
    private boolean loginPending = !TextUtils.isEmpty(TokenStore.getAccessToken());

    public NimInitializer(final Context context) {
        this.context = context;
    }

    /**
     * Returns the credentials NIMClient logs in with at start, or null to start logged out; a
     * result needs both a stored account and a stored token.
     */
    private LoginInfo buildLoginInfo() {
        if (!loginPending) {
            return null;
        }

        String account = CredentialStore.getAccount();
        String token = CredentialStore.getToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The lower-cased account goes to NimSession and the kits, while LoginInfo keeps the
            // stored spelling.
            NimSession.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void initUIKit() {
        NimUIKit.init(context, buildUIKitOptions());
        NimUIKit.setOnlineStateContentProvider(new OnlineStateProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // Places UIKit's cache beside the SDK's "/nim" folder under the same storage root.
        options.appCacheDir = SdkOptionsFactory.getStorageRoot(context) + "/app";
        return options;
    }

    /**
     * Configures AVChatKit and gives it name and user-info lookups; its user-info provider reads
     * from NimUIKit, which init sets up just before this.
     */
    private void initAVChat() {
        AVChatOptions options = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                // Logout requests from AVChatKit go to the KitConfig hook with quit set to true.
                KitConfig.logout(context, true);
            }
        };
        // KitConfig.entranceActivity must be assigned before init runs, or AVChatKit receives null
        // here.
        options.entranceActivity = KitConfig.entranceActivity;
        options.notificationIconRes = KitConfig.avchatIconRes;
        AVChatKit.init(options);
        // log
        ChatLogSetup.installLogger();
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }

            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

        });

        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    public void init() {
        // Must come first, because buildSDKOptions reads NimSession.getAppContext for the
        // user-info provider and the storage fallback path.
        NimSession.init(context);
        // NIMClient.init runs in every process; buildLoginInfo is evaluated first and may also set
        // the NimSession account.
        NIMClient.init(context, buildLoginInfo(), SdkOptionsFactory.buildSDKOptions(context));
        if (NIMUtil.isMainProcess(context)) {
            // 注意：以下操作必须在主进程中进行
            // 1、UI相关初始化操作
            // 2、相关Service调用

            // 注册推送消息到来时的处理函数
            NIMPushClient.registerMixPushMessageHandler(new MixPushHandler());

            // 云信sdk相关业务初始化
            // 拼音初始化
            PinYin.init(context);
            PinYin.validate();
            // 初始化UIKit模块
            initUIKit();

            // 设置通知栏开关
            NIMClient.toggleNotification(NotificationPrefs.getNotificationToggle());

            SessionManager.getInstance().init(true);
            initAVChat();
        }
    }

    /**
     * Registers runnable to run whenever the SDK reports an online status that auto-login will not
     * recover from. Returns false without registering outside the main process, and true
     * otherwise.
     */
    protected boolean observeAutoLoginFailure(final Runnable runnable) {
        if (!NIMUtil.isMainProcess(context)) {
            return false;
        }
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                if (code.wontAutoLogin()) {
                    runnable.run();
                }
            }
        }, true);
        return true;
    }

}
