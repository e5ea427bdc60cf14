/*
 * Describes a request to /user/getreginfo whose response is parsed into UserGetreginfoRsp, both
 * given to the base request through overrides.
 */
package com.elmerio.hilogin;

import com.elmerio.base.networking.BaseRequest;

public class UserGetreginfoRequest extends BaseRequest<UserGetreginfoRsp> {

    @Override
    protected Class getClassForModel() {
        return UserGetreginfoRsp.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/user/getreginfo";
    }
}
