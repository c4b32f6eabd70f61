/*
 * Converts between Greenwich and local millisecond times with a fixed offset, splits a time into
 * its day start and clock part, and formats or parses with SimpleDateFormat. Offsets are plain
 * numbers added or subtracted, so daylight saving never enters. Day arithmetic works on the value
 * it is given, so callers pass a local time to get a local date. Each format or parse call builds
 * its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.elverex.freetrip.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类。
 *
 * 时间均为毫秒；时区偏移(timeZone)为相对格林尼治时间的毫秒数，如东八区为28800000。
 * "当地时间"指格林尼治时间加上时区偏移后的毫秒值，其按天取整(getDateMillis)得到当地零点，
 * 余数(getClockMillis)为当天的钟点毫秒。
 */
public class TimeUtil {

    public static final long MILLIS_OF_SECOND = 1000L;
    public static final long MILLIS_OF_MINUTE = 60 * MILLIS_OF_SECOND;
    public static final long MILLIS_OF_HOUR = 60 * MILLIS_OF_MINUTE;
    public static final long MILLIS_OF_DAY = 24 * MILLIS_OF_HOUR;

    /**
     * 按本机时区格式化
     */
    public static String formatDate(long millis, String pattern) {
        // Uses the device's default zone and locale, so the same millis can print differently on
        // different devices.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(millis));
    }

    /**
     * 按给定时区偏移(毫秒)格式化
     */
    public static String formatDate(long millis, String pattern, long timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(getTimeZone(timeZone));
        return format.format(new Date(millis));
    }

    /**
     * 按本机时区解析；字符串为空或不合格式时返回0
     */
    public static long parseDate(String date, String pattern) {
        // Zero doubles as the failure value, so a real epoch-zero date can't be told apart from a
        // failed parse.
        if (date == null || date.length() == 0) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 格林尼治时间转为所在时区的当地时间
     */
    public static long getLocalTime(long greenwichTime, long timeZone) {
        return greenwichTime + timeZone;
    }

    /**
     * 当地时间转回格林尼治时间
     */
    public static long getGreenwichTime(long localTime, long timeZone) {
        return localTime - timeZone;
    }

    /**
     * 当天零点的毫秒值（去掉钟点部分）
     */
    public static long getDateMillis(long millis) {
        // e.g. 90000000, one day plus one hour, gives 86400000.
        return millis - getClockMillis(millis);
    }

    /**
     * 当天的钟点毫秒值，范围[0, 86400000)
     */
    public static long getClockMillis(long millis) {
        // Java's % keeps the dividend's sign, so times before 1970 are shifted up by a day; e.g.
        // -3600000 stays -3600000 after %, then becomes 82800000, 23:00 of the day before.
        long clock = millis % MILLIS_OF_DAY;
        return clock < 0 ? clock + MILLIS_OF_DAY : clock;
    }

    /**
     * 钟点中的小时(0-23)
     */
    public static long getHour(long millis) {
        // e.g. 90000000 leaves 3600000 after the day is removed, so hour 1.
        return getClockMillis(millis) / MILLIS_OF_HOUR;
    }

    /**
     * 从startTime(startTimeZone的当地时间)到endTime(endTimeZone的当地时间)实际经过的毫秒数
     */
    public static long getDeltaTime(long startTime, long startTimeZone, long endTime, long endTimeZone) {
        // Both ends go back to Greenwich so the offsets cancel; e.g. leaving 10:00 local at +8h
        // and arriving 10:00 local at +9h gives minus one hour.
        return getGreenwichTime(endTime, endTimeZone) - getGreenwichTime(startTime, startTimeZone);
    }

    /**
     * 从startTime(startTimeZone的当地时间)出发，经过duration后到达，
     * 到达时在endTimeZone的当地日期比出发日期多出的天数（可为负）
     */
    public static int getAcrossDaysInEndTimeZone(long startTime, long startTimeZone, long endTimeZone, long duration) {
        // The arrival's Greenwich time plus the end offset gives its local time in the end zone;
        // e.g. leaving 23:00 local at +8h for two hours into a +8h zone arrives at 01:00 next day,
        // so the result is 1.
        long endTime = getLocalTime(getGreenwichTime(startTime, startTimeZone) + duration, endTimeZone);
        // Both values are floored to their local midnight before subtracting, so the difference is
        // always a whole number of days.
        return (int) ((getDateMillis(endTime) - getDateMillis(startTime)) / MILLIS_OF_DAY);
    }

    private static TimeZone getTimeZone(long timeZone) {
        // Builds an id such as GMT+08:00; e.g. -19800000 ms is 330 minutes, giving GMT-05:30.
        // Seconds below a whole minute are dropped, and Locale.US keeps the digits ASCII whatever
        // the device locale.
        long minutes = Math.abs(timeZone) / MILLIS_OF_MINUTE;
        String id = String.format(Locale.US, "GMT%s%02d:%02d", timeZone < 0 ? "-" : "+", minutes / 60, minutes % 60);
        return TimeZone.getTimeZone(id);
    }
}
