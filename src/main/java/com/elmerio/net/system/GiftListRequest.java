/*
 * Request for the gift list at sys/giftlist. The gift type from the constructor is sent as the
 * type parameter, and the context argument is not read.
 */
package com.elmerio.net.system;

import android.content.Context;

import com.elmerio.base.ApiRequest;
import com.elmerio.logic.httpresult.sys.RsltSysGiftlist;

public class GiftListRequest extends ApiRequest<RsltSysGiftlist> {

    public GiftListRequest(final Context context, int giftType) {
        putParam("type", "" + giftType);
    }

    @Override
    protected Class<RsltSysGiftlist> getResultClass() {
        return RsltSysGiftlist.class;
    }

    @Override
    protected String getPath() {
        return buildUrl("sys", "giftlist");
    }
}
