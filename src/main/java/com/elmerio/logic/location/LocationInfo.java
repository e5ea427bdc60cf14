package com.elmerio.logic.location;

import java.io.Serializable;

/**
 * Serializable so implementations can be put into an Intent or Bundle; their fields must be
 * serializable too.
 */
public interface LocationInfo extends Serializable {

    /**
     * 获取城市Name
     *
     * @return 城市名称
     */
    String getCityName();

    /**
     * 获取当前纬度
     *
     * @return 纬度
     */
    double getLatitude();

    /**
     * 获取当前经度
     *
     * @return 经度
     */
    double getLongitude();

    /**
     * 获取poiName
     *
     * @return poi名称
     */
    String getPoiName();

    /**
     * 获取probableAddress
     *
     * @return 省、市、区和街道拼接的地址
     */
    String getProbablyAddress();
}
