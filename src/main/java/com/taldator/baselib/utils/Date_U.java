/*
 * Converts between date strings, Date objects and millisecond or second timestamps, and counts
 * calendar days between instants. Every conversion builds a new SimpleDateFormat with the default
 * locale and time zone, so nothing is shared between calls. Day counts run both instants through
 * startOfDay to local midnight and then through dayDiff, which divides by a day and rounds, so the
 * time of day never changes the count.
 */
package com.taldator.baselib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类. 日期字符串默认格式 yyyy-MM-dd, 时间戳为毫秒(Unix 开头的方法为秒)
 */
public class Date_U {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private Date_U() {
    }

    /**
     * 日期字符串换格式, 例如 ("2015/10/16 10:18:38", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") 得到 "2015-10-16".
     * 为空或不能按 fromFormat 解析时返回 "".
     */
    public static String getStringData(String date, String fromFormat, String toFormat) {
        if (TextUtils.isEmpty(date)) return "";
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing: month 13 becomes January of the next year.
            Date d = new SimpleDateFormat(fromFormat).parse(date);
            return new SimpleDateFormat(toFormat).format(d);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 当前时刻
     */
    public static Date getNowDate() {
        return new Date();
    }

    /**
     * 从今天到 time(毫秒) 所在那天相隔的天数; 今天为 0, 明天为 1, 昨天为 -1
     */
    public static int getTodayDays(long time) {
        // Example: at 23:59 today with time at 00:01 tomorrow, the midnights are one day apart, so
        // the result is 1 although only two minutes separate the instants.
        return dayDiff(startOfDay(System.currentTimeMillis()), startOfDay(time));
    }

    /**
     * 毫秒数折合的整天数(不足一天的部分舍去)
     */
    public static int getDays(long millis) {
        // Division truncates toward zero, so -1.5 days gives -1, unlike the calendar-based counts.
        return (int) (millis / DAY_MILLIS);
    }

    /**
     * 两个日期相隔的天数(按日历日, 不看时分秒), end 在 start 之后为正
     */
    public static int daysBetween(Date start, Date end) {
        return dayDiff(startOfDay(start.getTime()), startOfDay(end.getTime()));
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd; 0 (没有日期, 如 getLongExtra 的默认值) 转为 ""
     */
    public static String getEndDate(long time) {
        // Zero stands for no date, so the epoch instant itself cannot be formatted here.
        if (time == 0) return "";
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(time));
    }

    /**
     * yyyy-MM-dd 日期之后第 number 天(可为负), 结果同格式; 不能解析时返回 ""
     */
    public static String getAfterNumberDate(String date, int number) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar.add carries into months and years: 2015-12-30 plus 3 gives 2016-01-02.
            calendar.add(Calendar.DAY_OF_MONTH, number);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 今天之后第 day 天, yyyy-MM-dd
     */
    public static String getCurrentTimeNextDay(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat(DATE_FORMAT).format(calendar.getTime());
    }

    /**
     * Unix 时间戳(秒)按 format 格式化
     */
    public static String getUnixDate(long seconds, String format) {
        // Seconds are scaled to milliseconds here; the millisecond methods skip this step.
        return new SimpleDateFormat(format).format(new Date(seconds * 1000L));
    }

    /**
     * Unix 时间戳(秒)转 MM-dd
     */
    public static String getUnixMDDate(long seconds) {
        return getUnixDate(seconds, "MM-dd");
    }

    // Rounded, so a day shortened or lengthened by a daylight-saving change still counts as one.
    private static int dayDiff(long fromMidnight, long toMidnight) {
        // Across a spring-forward day the midnights are 23 hours apart, about 0.96 days, which
        // rounds to 1.
        return (int) Math.round((toMidnight - fromMidnight) / (double) DAY_MILLIS);
    }

    // Midnight, local time, of the day that holds time.
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // HOUR_OF_DAY rather than HOUR, which would clear only the 12-hour field and leave an
        // afternoon time at noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
