/*
 * Snapshot of an AMap location fix, copied at construction. It holds the coordinates, POI name,
 * city, and a rough address built from province, city, district and street. The values are read
 * back through the LocationInfo interface.
 */
package com.elmerio.logic.location;

import com.amap.api.location.AMapLocation;

public class AmapLocationInfo implements LocationInfo {
    private String provinceName;

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getPoiName() {
        return poiName;
    }

    @Override
    public String getProbablyAddress() {
        return probableAddress;
    }

    private double latitude;

    private double longitude;
    private String address;
    private String poiName;
    private String cityName;
    private String probableAddress;

    public AmapLocationInfo(AMapLocation l) {
        // The parts are joined with no separator, and a null part appears as the text "null".
        probableAddress = l.getProvince()
                + l.getCity()
                + l.getDistrict()
                + l.getStreet();
        address = l.getAddress();
        latitude = l.getLatitude();
        longitude = l.getLongitude();
        poiName = l.getPoiName();
        provinceName = l.getProvince();
        cityName = l.getCity();
    }

}
