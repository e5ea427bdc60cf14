package com.elmerio.call.request;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;

/**
 * Saves one call setting of the signed-in user: the price per minute of a call type (1 audio, 2
 * video) or the do-not-disturb flag ("1" on, "0" off). Fields left null are not sent.
 */
public class SetCallSettingRequest extends BaseRequest<BNBaseModel> {
    public int call_type;
    public String price;
    public String no_disturbed;

    @Override
    protected Class<BNBaseModel> getClassForModel() {
        return BNBaseModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/media/setcallsetting";
    }
}
