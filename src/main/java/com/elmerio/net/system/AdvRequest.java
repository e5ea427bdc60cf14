/*
 * Request to /sys/getadv whose reply is parsed into RsltSysGetadvRsp; the last_time field starts
 * at "0".
 */
package com.elmerio.net.system;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.logic.httpresult.sys.RsltSysGetadvRsp;

public class AdvRequest extends BaseRequest<RsltSysGetadvRsp> {

    private String last_time = "0";

    public AdvRequest() {
    }

    @Override
    protected Class getClassForModel() {
        return RsltSysGetadvRsp.class;
    }


    @Override
    protected String getRelativeUrl() {
        return "/sys/getadv";
    }
}
