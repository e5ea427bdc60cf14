/*
 * Request model for reporting a device push token to "/sys/pushdevicetoken", answered with a plain
 * BNBaseModel.
 */
package com.elmerio.push;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

public class PushTokenRequest extends BaseRequest<BNBaseModel> {

    private String device_token;
    private int close;


    /**
     * Stores the token and the close flag as given, without checking them.
     */
    public PushTokenRequest(String deviceToken, int close) {
        device_token = deviceToken;
        this.close = close;
    }


    @Override
    protected Class getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/sys/pushdevicetoken";
    }
}
