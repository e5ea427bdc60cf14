/*
 * Adds or removes a block on a user through user/addblock. It sends black_user_id, with type "1"
 * when addBlock is true and "-1" when it is false.
 */
package com.elmerio.net.user;

import android.content.Context;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.user.RsltUserAddblock;

public class AddBlockRequest extends ApiRequest<RsltUserAddblock> {

    public AddBlockRequest(final Context context, String userId, boolean addBlock) {
        putParam("black_user_id", userId);
        putParam("type", addBlock ? "1" : "-1");
    }

    @Override
    protected Class getResultClass() {
        return RsltUserAddblock.class;
    }

    @Override
    protected String getPath() {
        return buildUrl("user", "addblock");
    }
}
