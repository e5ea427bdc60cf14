/*
 * Static store for the NIM app key that SdkOptionsFactory reads; getServerAddresses returns null,
 * so no server config is applied.
 */
package com.elmerio.im.config;

import com.netease.nimlib.sdk.ServerAddresses;

public class NimAppConfig {
    private static String appKey;

	public static void setAppKey(String appKey) {
		NimAppConfig.appKey = appKey;
	}

	static ServerAddresses getServerAddresses() {
		return null;
	}

	static String getAppKey() {
		return appKey;
	}

}
