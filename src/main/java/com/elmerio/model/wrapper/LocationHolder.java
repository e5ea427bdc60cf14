/*
 * Wraps one LocationInfo reference in a final field fixed at construction.
 */
package com.elmerio.model.wrapper;

import com.elmerio.logic.location.LocationInfo;

/**
 * 包装类
 */
public class LocationHolder {
    public final LocationInfo location;

    public LocationHolder(LocationInfo info) {
        location = info;
    }
}
