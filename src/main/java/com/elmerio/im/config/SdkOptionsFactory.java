/*
 * Builds the SDKOptions that NimInitializer passes to NIMClient.init, and the storage root that
 * UIKit's cache shares. buildSDKOptions fills in the notification, storage, thumbnail,
 * read-receipt, server, push and upload-token settings through helper methods. The notification
 * config is merged with any saved one and written back to NotificationPrefs. The app key and
 * server addresses come from NimAppConfig and are applied only when present.
 */
package com.elmerio.im.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.elmerio.im.config.cache.preference.NotificationPrefs;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NosTokenSceneConfig;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;

class SdkOptionsFactory {

	/**
	 * Only the recall tip is customised; it is built from the recalled message and the account
	 * that recalled it.
	 */
	private static MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
		@Override
		public String makeNotifyContent(String account, IMMessage message) {
			return null; // 采用SDK默认文案
		}

		@Override
		public String makeTicker(String account, IMMessage message) {
			return null; // 采用SDK默认文案
		}

		@Override
		public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
			return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
		}
	};

	/**
	 * Sets upload-token expiry for the default IM and profile scenes and adds one custom scene
	 * with its own value.
	 */
	private static NosTokenSceneConfig buildNosTokenConfig() {
		NosTokenSceneConfig config = new NosTokenSceneConfig();
		config.updateDefaultIMSceneExpireTime(1);
		config.updateDefaultProfileSceneExpireTime(2);
		config.appendCustomScene("test_nos_scene_key", 4);
		return config;
	}

	/**
	 * 配置 SDK 的选项
	 */
	static SDKOptions buildSDKOptions(Context context) {
		SDKOptions options = new SDKOptions();

		// 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
		applyNotificationConfig(options);
		// 配置保存图片，文件，log等数据的目录
		options.sdkStorageRootPath = getStorageRoot(context) + "/nim";

		// 配置数据库加密秘钥
		options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY"; // 配置数据库加密秘钥

		// 配置是否需要预下载附件缩略图
		options.preloadAttach = true;

		// 配置附件缩略图的尺寸大小,
		options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

		// 通知栏显示用户昵称和头像
		options.userInfoProvider = new NimUserInfoProvider(NimSession.getAppContext());

		// 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
		options.messageNotifierCustomization = notifierCustomization;
		// 配置是否显示已读未读标签,
		options.sessionReadAck = true;
        options.animatedImageThumbnailEnabled = true;
		options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;
        options.enableTeamMsgAck = true;
        options.shouldConsiderRevokedMessageUnreadCount = true;
        applyServerConfig(options);
		options.mixPushConfig = buildMixPushConfig();
        options.mNosTokenSceneConfig = buildNosTokenConfig();
		return options;
	}

	private static void applyServerConfig(SDKOptions options) {
		String appKey = NimAppConfig.getAppKey();
		// An empty or null key is skipped, which leaves options.appKey as SDKOptions set it.
		if (!TextUtils.isEmpty(appKey)) {
			options.appKey = appKey;
		}
		ServerAddresses serverAddresses = NimAppConfig.getServerAddresses();
		if (serverAddresses != null) {
			options.serverConfig = serverAddresses;
		}
	}

	/**
	 * Builds the default notification settings from KitConfig and, as a side effect, stores them
	 * in NimSession before any saved settings are merged.
	 */
	private static StatusBarNotificationConfig buildNotificationConfig() {
		// 配置通知栏各种属性
		StatusBarNotificationConfig config = new StatusBarNotificationConfig();
		config.notificationEntrance = KitConfig.entranceActivity; // 点击通知栏跳转到该Activity
		config.notificationSmallIconId = KitConfig.notificationIconRes;
		config.notificationColor = KitConfig.notificationColor; // 小图标染色
		config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
		config.notificationFolded = true;
		config.ledARGB = -16711936;
		config.ledOnMs = 1000;
		config.ledOffMs = 1500;
		config.showBadge = true;
		NimSession.setNotificationConfig(config);
		return config;
	}

	/**
	 * Prefers the canonical path of the app's external cache directory. It falls back to a folder
	 * named after the package on external storage when that directory is missing or its path
	 * cannot be resolved.
	 */
	static String getStorageRoot(Context context) {
		// 优先保存到SD卡中
		String dir = null;
		try {
			File rootDir = context.getExternalCacheDir();
			if (rootDir != null) {
				dir = rootDir.getCanonicalPath();
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
		// Depends on NimSession.init having run, because the fallback reads the package name from
		// the stored application context.
		if (TextUtils.isEmpty(dir)) {
			dir = Environment.getExternalStorageDirectory() + "/"
					+ NimSession.getAppContext().getPackageName();
		}
		return dir;
	}

	private static void applyNotificationConfig(SDKOptions options) {
		// 通知栏消息提醒配置
		StatusBarNotificationConfig config = buildNotificationConfig();
		// When nothing is saved (null), the new defaults are used as they are. Otherwise fields
		// such as the small icon, sound, LED and badge keep their saved values.
		StatusBarNotificationConfig savedConfig = NotificationPrefs.getStatusConfig();
		if (savedConfig != null) {
			// 保留已保存的配置，仅更新入口、折叠和颜色
			savedConfig.notificationEntrance = config.notificationEntrance;
			savedConfig.notificationFolded = config.notificationFolded;
			savedConfig.notificationColor = config.notificationColor;
			config = savedConfig;
		}
		// apply config
		NotificationPrefs.saveStatusConfig(config);
		// The same object was just saved to NotificationPrefs, so a change to KitConfig's entrance
		// or colour reaches the stored copy each time options are built.
		options.statusBarNotificationConfig = config;
	}

	/**
	 * Two vendors get an app id, a key and a certificate name; the other two get only a
	 * certificate name.
	 */
	private static MixPushConfig buildMixPushConfig() {
		// 第三方推送配置
		MixPushConfig config = new MixPushConfig();
        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "DEMO_MI_PUSH";
        // 华为推送
        config.hwCertificateName = "DEMO_HW_PUSH";
		// 魅族推送
		config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "DEMO_MZ_PUSH";
        // FCM推送
        config.fcmCertificateName = "DEMO_FCM_PUSH";
		return config;
	}
}
