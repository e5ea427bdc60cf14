package com.elmerio.call.request;

import com.elmerio.base.networking.BaseRequest;

/**
 * The signed-in user's setting for one call type (1 audio, 2 video): price, the prices one may
 * choose from, whether one may choose, and do-not-disturb. Each type is cached apart.
 */
public class GetCallSettingRequest extends BaseRequest<CallingGetSettingModel> {
    public int call_type;

    @Override
    protected Class<CallingGetSettingModel> getClassForModel() {
        return CallingGetSettingModel.class;
    }

    @Override
    protected String getRelativeUrl() {
        return "/media/getcallsetting";
    }

    @Override
    protected String fileKeyForCache() {
        return "" + call_type;
    }
}
