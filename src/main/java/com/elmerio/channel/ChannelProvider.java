/*
 * Reads the channel from the APK's meta info under channelconfig.json; any non-empty channel
 * counts as a promotion channel.
 */
package com.elmerio.channel;

import android.text.TextUtils;

import com.elmerio.MMApplication;
import com.elmerio.utils.ApkMetaReader;

/**
 * The distribution channel packed into the APK.
 */
public class ChannelProvider {

    public static String getChannel() {
        return ApkMetaReader.readApkMetaInfo(MMApplication.getContext(), "channelconfig.json");
    }

    /**
     * Reads the APK again on every call; nothing is cached.
     */
    public static boolean isPromotionChannel() {
        return !TextUtils.isEmpty(getChannel());
    }
}
