package com.network.support;

import java.io.InputStream;
import java.util.Properties;

/**
 * Server and SDK settings from app_config.properties; a system property of the same name wins.
 */
public class AppConfig {
    private static Properties props;

    public static synchronized void init() {
        if (props != null) {
            return;
        }
        Properties p = new Properties();
        try (InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("app_config.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        props = p;
    }

    static String get(String name) {
        init();
        return System.getProperty(name, props.getProperty(name, ""));
    }

    public static String getBaseUrl() {
        return get("base_url");
    }

    public static String getAppId() {
        return get("umeng_app_id");
    }

    public static String getAppSecret() {
        return get("umeng_app_secret");
    }

    static String getCipherKey() {
        return get("cipher_key");
    }

    /**
     * True in a release build, where the app writes no log.
     */
    public static boolean isEnabled() {
        return Boolean.parseBoolean(get("release"));
    }
}
