/*
 * Builds the request for the app users behind a list of easemob user names; its overrides supply
 * the path user/easemobinfo and the result class RsltUserEasemobinfo.
 */
package com.elmerio.net.user;

import android.content.Context;
import android.text.TextUtils;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.user.RsltUserEasemobinfo;

import java.util.List;

/**
 * The app users behind easemob user names (sent comma-joined).
 */
public class UserEasemobInfoRequest extends ApiRequest<RsltUserEasemobinfo> {

    public UserEasemobInfoRequest(Context context, List<String> easemobIds) {
        // The names travel as one parameter, so ["a", "b"] is sent as "a,b".
        putParam("easemob_usernames", TextUtils.join(",", easemobIds));
    }

    @Override
    protected Class<RsltUserEasemobinfo> getResultClass() {
        return RsltUserEasemobinfo.class;
    }

    @Override
    protected String getPath() {
        return buildUrl("user", "easemobinfo");
    }
}
