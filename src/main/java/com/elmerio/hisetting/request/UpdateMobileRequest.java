/*
 * Request for the mobile update endpoint at /user/updmobile. It carries the new number, the SMS
 * code and the device id, and its response is parsed into UserUpdmobileRsp.
 */
package com.elmerio.hisetting.request;

import com.elmerio.base.networking.BaseRequest;
import com.elmerio.hisetting.rsp.UserUpdmobileRsp;
import com.elmerio.utils.DeviceIdHelper;

public class UpdateMobileRequest extends BaseRequest<UserUpdmobileRsp> {
    private String mobile;
    private String code;
    private String device_code;

    public UpdateMobileRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
        // The device id is taken when the request is constructed, not when it is sent.
        this.device_code = DeviceIdHelper.getDeviceId();
    }

    @Override
    protected String getRelativeUrl() {
        return "/user/updmobile";
    }

    @Override
    protected Class<UserUpdmobileRsp> getClassForModel() {
        return UserUpdmobileRsp.class;
    }
}
