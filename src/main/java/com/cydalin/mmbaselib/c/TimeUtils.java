/*
 * Formats second counts as clock-style durations, and epoch-millisecond times as dates or relative
 * labels.
 */
package com.cydalin.mmbaselib.c;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    /**
     * duration is in seconds and hours do not wrap: 3725 gives 01:02:05, 75 gives 01:15, 5 gives
     * 00:05.
     */
    public static String formatDuration(long duration) {
        long hour = duration / 60 / 60;
        long minute = duration % 3600 / 60;
        long second = duration % 60;
        if (hour > 0)
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        else if (minute > 0)
            return String.format(Locale.CHINA, "%02d:%02d", minute, second);
        else return String.format(Locale.CHINA, "00:%02d", second);
    }

    public static String formatDate(long date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }

    /**
     * Compares against now in fractional days, hours and minutes and truncates for display, so 3.5
     * hours ago shows 3 with the hours label. More than 7 days shows yyyy-MM-dd, and a future date
     * falls through to the just-now label.
     */
    public static String formatRelativeTime(long date) {
        long now = new Date().getTime();
        float delta = now - date;
        float days = delta / (1000 * 60 * 60 * 24);
        float hours = delta / (1000 * 60 * 60);
        float minites = delta / (1000 * 60);
        if (days > 7) {
            return formatDate(date, "yyyy-MM-dd");
        } else if (days >= 1) {
            if (days < 2)
                return "昨天";
            else
                return (int) days + "天前";
        } else if (hours >= 1) {
            return (int) hours + "小时前";
        } else if (minites >= 1) {
            return (int) minites + "分钟前";
        } else {
            return "刚刚";
        }
    }
}
