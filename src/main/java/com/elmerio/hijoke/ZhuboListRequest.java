/*
 * Describes a request to the relative path /user/getzhubolist whose response model class is
 * GetZhuboListRsp, supplied to the base request through two overrides.
 */
package com.elmerio.hijoke;

import com.elmerio.base.networking.BaseRequest;

public class ZhuboListRequest extends BaseRequest<GetZhuboListRsp> {
    private int p = 1;
    private int psize = 50;

    @Override
    protected Class<GetZhuboListRsp> getClassForModel() {
        return GetZhuboListRsp.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/user/getzhubolist";
    }
}
