/*
 * Finds the start of the local day for millisecond timestamps and counts calendar days between two
 * instants, using the default time zone.
 */
package com.elmerio.utils;

import android.text.format.DateUtils;

import java.util.TimeZone;

/**
 * 绝对时间戳 本地时间 转化 天数
 *
 */
public final class DayUtils {

    public static long startOfDay(long timestamp) {
        long zoneOffset = TimeZone.getDefault().getOffset(timestamp);
        long startOfTimestamp = (timestamp + zoneOffset) / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS - zoneOffset;
        return startOfTimestamp;
    }

    public static long daysBetween(long timestampA, long timestampB) {
        // Rounding absorbs the 23- or 25-hour days around daylight-saving changes, so one such day
        // still counts as 1; the result is positive when A falls on a later day than B.
        return Math.round((startOfDay(timestampA) - startOfDay(timestampB)) / (double) DateUtils.DAY_IN_MILLIS);
    }
}
