/*
 * Resolves chat user ids into MMEaseUser profiles through the app's user-info request.
 * getUserInfos sends all ids in one request and converts each returned entity. getUserInfo wraps a
 * single id in a list, and getCurrentUserInfo does the same for the logged-in chat user. init must
 * run first, because the request is built from the stored context.
 */
package com.elmerio.im.chat2;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.elmerio.base.ApiCallback;
import com.elmerio.im.easelib.EaseHelper;
import com.elmerio.im.easelib.provider.UserProvider;
import com.elmerio.im.manager.MMEaseUser;
import com.elmerio.logic.httpresult.user.RsltUserEasemobinfo;
import com.elmerio.net.user.UserEasemobInfoRequest;
import com.elmerio.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserInfoProvider implements UserProvider {

    Context context;
    @Override
    public void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding on to a
        // short-lived screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void getCurrentUserInfo(EMValueCallBack<MMEaseUser> callBack) {
        String userid = EMClient.getInstance().getCurrentUser();
        getUserInfo(userid,callBack);
    }

    @Override
    public void getUserInfo(final String userid,final EMValueCallBack<MMEaseUser> callBack) {
        List<String> users = new ArrayList<String>();
        users.add(userid);
        getUserInfos(users, new EMValueCallBack<List<MMEaseUser>>() {
            @Override
            public void onSuccess(List<MMEaseUser> mmEaseUsers) {
                handleUsers(mmEaseUsers);
            }

            @Override
            public void onError(int i, String s) {
                callBack.onError(i,s);
            }

            // An empty list is reported as error 0 "no data". Otherwise the first user is used; if
            // the contact list already holds that id, the cached contact gets the new nick and
            // avatar and is returned instead, so existing references see the update.
            private void handleUsers(List<MMEaseUser> es) {
                if (es.isEmpty()) {
                    callBack.onError(0,"no data");
                } else {
                    MMEaseUser target = EaseHelper.getInstance().getContactList().get(userid);
                    MMEaseUser u = es.get(0);
                    if (target != null) {
                        target.setNick(u.getNick());
                        target.setAvatar(u.getAvatar());
                        u = target;
                    }
                    callBack.onSuccess(u);
                }
            }

        });
    }

    @Override
    public void getUserInfos(List<String> ids, final EMValueCallBack<List<MMEaseUser>> callBack) {
        UserEasemobInfoRequest infoRequest = new UserEasemobInfoRequest(context, ids);
        Logger.debug("mimiease","getContactInfos:userids="+ids);
        infoRequest.execute(new ApiCallback<RsltUserEasemobinfo>() {
            @Override
            public void onSuccess(RsltUserEasemobinfo rsltUserEasemobinfo) {
                List<MMEaseUser> result = new ArrayList<>();
                // Results keep the server's order, and each user is keyed by its easemob username
                // and gets its initial letter set.
                for (RsltUserEasemobinfo.Entity e : rsltUserEasemobinfo.getData().getList()) {
                    MMEaseUser userInfo = new MMEaseUser(e.getEasemob_username());
                    userInfo.updateFromEntity(e);
                    EaseCommonUtils.setUserInitialLetter(userInfo);
                    result.add(userInfo);
                    Logger.debug("mimiease","getContactInfos:init MMEaseUser" + e.toString());
                }
                callBack.onSuccess(result);
            }

            @Override
            public void onFailure(RsltUserEasemobinfo rsltUserEasemobinfo) {
                callBack.onError(rsltUserEasemobinfo.status, rsltUserEasemobinfo.msg);
            }

            @Override
            public void onNetworkError() {
                // A network error reports code 0 with an empty message, the same code handleUsers
                // uses for an empty result.
                callBack.onError(0, "");
            }
        });

    }


}
