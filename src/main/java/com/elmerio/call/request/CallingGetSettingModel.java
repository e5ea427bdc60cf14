package com.elmerio.call.request;

import com.elmerio.base.cachemodel.CacheModel;

import java.util.List;

/**
 * Answer of GetCallSettingRequest. no_disturbed "1" is on; price_enable 1 lets the user pick from
 * price_list.
 */
public class CallingGetSettingModel extends CacheModel {
    public String no_disturbed;
    public String price;
    public int price_enable;
    public List<String> price_list;
}
