/*
 * LocationInfo snapshot built either from an AMap PoiItem or from a RegeocodeAddress plus a
 * LatLng. The constructors copy every value into final fields, which leaves only the public
 * isChoose flag mutable.
 */
package com.elmerio.model.item;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.elmerio.logic.location.LocationInfo;

/**
 * 地点信息,提供了我们需要的参数，包括PoiItem 和 RegeocodeAddress
 */
public class SearchAddressInfo implements LocationInfo {
    private final double longitude;
    private final double latitude;
    private final String title;
    private final String addressName;
    private final String provinceName;
    private final String cityName;
    public  boolean isChoose;
    /**
     * Coordinates come from the POI's LatLonPoint, and its title and snippet become the name and
     * address. A null poi or point throws NullPointerException.
     */
    public SearchAddressInfo(PoiItem poi, boolean isChoose) {
        this.longitude = poi.getLatLonPoint().getLongitude();
        this.latitude = poi.getLatLonPoint().getLatitude();
        this.isChoose = isChoose;
        this.title = poi.getTitle();
        this.addressName = poi.getSnippet();
        this.provinceName = poi.getProvinceName();
        this.cityName = poi.getCityName();

    }


    /**
     * Uses the formatted address as both title and address, so getPoiName and getAddress return
     * identical text.
     */
    public SearchAddressInfo(RegeocodeAddress rai, LatLng latLng, boolean isChoose) {
        this.longitude = latLng.longitude;
        this.latitude = latLng.latitude;
        this.isChoose = isChoose;
        this.title = rai.getFormatAddress();
        this.addressName = rai.getFormatAddress();
        this.provinceName = rai.getProvince();
        this.cityName = rai.getCity();

    }

    public String getAddress() {
        return addressName;
    }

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
        return title;
    }

    /**
     * Joins province, city and title with no separator; for example, A, B and C give ABC, and a
     * null part appears as null.
     */
    @Override
    public String getProbablyAddress() {
        return provinceName+cityName+title;
    }

    public String getProvinceName() {
        return provinceName;
    }


}
