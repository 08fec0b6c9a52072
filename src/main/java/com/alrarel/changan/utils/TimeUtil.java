package com.alrarel.changan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the backend's times: milliseconds since 1970 as text.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "刚刚", "N分钟前", "N小时前", "N天前" within a week, else the date "yyyy-MM-dd".
     */
    public static String compeleFormatTime(String time) {
        Long millis = parse(time);
        if (millis == null) {
            return time;
        }
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String getTime(String time) {
        Long millis = parse(time);
        return millis == null ? time : format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * @return whether the time is less than a day ago (a new item)
     */
    public static boolean compileTime(String time) {
        Long millis = parse(time);
        return millis != null && System.currentTimeMillis() - millis < DAY;
    }

    private static Long parse(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
