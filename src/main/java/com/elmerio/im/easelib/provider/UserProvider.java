package com.elmerio.im.easelib.provider;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.elmerio.im.manager.MMEaseUser;

import java.util.List;

/**
 * Where EaseHelper gets the info of chat users (easemob user names) from.
 */
public interface UserProvider {
    void init(Context context);

    void getCurrentUserInfo(EMValueCallBack<MMEaseUser> callBack);

    void getUserInfo(String userid, EMValueCallBack<MMEaseUser> callBack);

    void getUserInfos(List<String> ids, EMValueCallBack<List<MMEaseUser>> callBack);
}
