// Stand-in for the NetEase AVChatKit module (a NIM demo module, not served): holds the kit's context, account,
// options, user and team name providers and its logger.
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.common.log.ILogUtil;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

public class AVChatKit {
    private static Context context;
    private static String account;
    private static AVChatOptions options;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;
    private static ILogUtil iLogUtil;

    public static void init(AVChatOptions avChatOptions) {
        options = avChatOptions;
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    public static void setiLogUtil(ILogUtil logUtil) {
        iLogUtil = logUtil;
    }

    public static ILogUtil getiLogUtil() {
        return iLogUtil;
    }
}
