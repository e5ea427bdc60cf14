package com.network.support;

public class NetworkConfig {
    /**
     * The NIM app key used when the server has handed out none.
     */
    public static String getAppKey() {
        return AppConfig.get("nim_app_key");
    }
}
