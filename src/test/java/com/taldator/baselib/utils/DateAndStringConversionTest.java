/*
 * Checks Date_U and String_U conversions with the default time zone pinned to Asia/Shanghai, so
 * epoch values format to the same local clock on any machine. setUp saves the default zone and
 * tearDown restores it, which keeps the change inside each test. The cases cover reformatting and
 * its empty result on bad input, and day arithmetic over month, year and leap-day edges. They also
 * cover calendar-day counts, epoch formatting and the ID-card birthday check.
 */
package com.taldator.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The date conversions the order, visa and booking screens run on backend dates
 * ("2015/10/16 10:18:38", epoch seconds) and on the picker's yyyy-MM-dd dates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateAndStringConversionTest {

    /**
     * The JVM-wide default zone from before setUp; tearDown restores it so later tests in the same
     * JVM see it again.
     */
    private TimeZone mDefault;

    @Before
    public void setUp() {
        mDefault = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mDefault);
    }

    @Test
    public void backendDatesAreReformatted_andWhatDoesNotParseGivesEmpty() {
        assertEquals("2015-10-16", Date_U.getStringData("2015/10/16 10:18:38", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
        // JieSongJiRoomHotelActivity cuts the time out of the reformatted text.
        assertEquals("10:18:38", Date_U.getStringData("2015/10/16 10:18:38", "yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss").substring(11, 19));
        assertEquals("10月16日", Date_U.getStringData("2015-10-16", "yyyy-MM-dd", "MM月dd日"));
        // Text that does not fit the input pattern, and null, both give "" rather than throwing.
        assertEquals("", Date_U.getStringData("16.10.2015", "yyyy-MM-dd", "MM-dd"));
        assertEquals("", Date_U.getStringData(null, "yyyy-MM-dd", "MM-dd"));
    }

    @Test
    public void dayArithmeticCrossesMonthsAndYears() {
        // Insurance: the end date is the start plus the number of days less one.
        assertEquals("2016-01-02", Date_U.getAfterNumberDate("2015-12-30", 3));
        // 2016 is a leap year, so one day after February 28 is the 29th, not March 1.
        assertEquals("2016-02-29", Date_U.getAfterNumberDate("2016-02-28", 1));
        assertEquals("", Date_U.getAfterNumberDate("", 1));
    }

    @Test
    public void dayCountsGoByCalendarDayNotByElapsedTime() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Ticket booking: tomorrow is one day ahead even when less than 24 hours remain.
        assertEquals(1, Date_U.daysBetween(f.parse("2026-12-15 19:00"), f.parse("2026-12-16 00:00")));
        assertEquals(0, Date_U.daysBetween(f.parse("2026-12-15 00:01"), f.parse("2026-12-15 23:59")));
        // From 08:00 to 20:00 two dates earlier is 36 hours back, yet the count is -2: days go by
        // calendar date, and a later start gives a negative count.
        assertEquals(-2, Date_U.daysBetween(f.parse("2026-12-15 08:00"), f.parse("2026-12-13 20:00")));

        // Tomorrow at 00:00, with seconds and milliseconds left as they are now; getTodayDays
        // still counts one calendar day ahead.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        assertEquals(1, Date_U.getTodayDays(tomorrow.getTimeInMillis()));
        assertEquals(0, Date_U.getTodayDays(System.currentTimeMillis()));
        // Two days plus 5 seconds in milliseconds gives 2, so the partial day is dropped.
        assertEquals(2, Date_U.getDays(2L * 24 * 3600 * 1000 + 5000));
    }

    @Test
    public void epochSecondsAndMillisAreFormattedInLocalTime() {
        // 1450224000 s is 2015-12-16 08:00 in Shanghai.
        assertEquals("2015-12-16 08:00", Date_U.getUnixDate(1450224000L, "yyyy-MM-dd HH:mm"));
        assertEquals("12-16", Date_U.getUnixMDDate(1450224000L));
        assertEquals("2015-12-16", Date_U.getEndDate(1450224000000L));
        // 0 is no date (an absent long extra): the date pickers test it with isEmpty.
        assertEquals("", Date_U.getEndDate(0));
    }

    @Test
    public void stringConversionsOfTheOrderAndTravellerScreens() {
        // Twelve digits are read as yyyyMMddHHmm and written with dashes, a space and a colon.
        assertEquals("2015-10-16 10:18", String_U.convertDateStr("201510161018"));
        assertEquals("2015-10-16", String_U.ConvertDate("20151016"));
        // The birthday typed as 年/月/日 must match the date inside the ID card number.
        assertTrue(String_U.checkBirthdayEqualCardId("1990年1月5日", "11010119900105123X"));
        assertFalse(String_U.checkBirthdayEqualCardId("1990年1月6日", "11010119900105123X"));
        assertTrue(String_U.checkBirthdayEqualCardId("1990-1-5", "110101900105123"));
        assertTrue(String_U.isValidDate("2015年2月28日"));
        assertFalse(String_U.isValidDate("2015-02-30"));
    }
}
