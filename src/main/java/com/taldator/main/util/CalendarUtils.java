/*
 * Produces date values for the app's pickers: localized weekday and month names, and CalendarData
 * snapshots (year, zero-padded month and day, weekday) for instants offset from now or from a
 * given date. It also builds a 19-day pick list and a 12-month list with first- and last-day
 * millis. Date strings are parsed and formatted through TimesUtils. getCalendarData is the shared
 * path that turns an instant into a CalendarData in the default locale.
 */
package com.taldator.main.util;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.object.CalendarData;
import com.taldator.main.object.PlaneMonth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历工具类
 * 
 */
public class CalendarUtils
{

	/**
	 * Computed in int arithmetic, which fits (86,400,000), then widened to long, so multiplying it
	 * by day counts is done in long.
	 */
	public static final long	ONE_DAY_MILLIS		= 24 * 60 * 60 * 1000;

	/**
	 * Maps the day-of-week field to its string resource, falling back to the Monday string if no
	 * case matches.
	 */
	public static String getWeekDay(Calendar c)
	{

		MainApp.getInstance().getString(R.string.calendarutils_monday);

		String ee;
		if (Calendar.MONDAY == c.get(Calendar.DAY_OF_WEEK))
		{
			ee = MainApp.getInstance().getString(R.string.calendarutils_monday);
		} else if (Calendar.TUESDAY == c.get(Calendar.DAY_OF_WEEK))
		{
			ee = MainApp.getInstance().getString(R.string.calendarutils_tuesday);
		} else if (Calendar.WEDNESDAY == c.get(Calendar.DAY_OF_WEEK))
		{
			ee = MainApp.getInstance().getString(R.string.calendarutils_wednesday);
		} else if (Calendar.THURSDAY == c.get(Calendar.DAY_OF_WEEK))
		{
			ee = MainApp.getInstance().getString(R.string.calendarutils_thursday);
		} else if (Calendar.FRIDAY == c.get(Calendar.DAY_OF_WEEK))
		{
			ee = MainApp.getInstance().getString(R.string.calendarutils_friday);
		} else if (Calendar.SATURDAY == c.get(Calendar.DAY_OF_WEEK))
		{
			ee = MainApp.getInstance().getString(R.string.calendarutils_saturday);
		} else if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK))
		{
			ee = MainApp.getInstance().getString(R.string.calendarutils_sunday);
		} else
		{
			ee = MainApp.getInstance().getString(R.string.calendarutils_monday);
		}
		return ee;
	}

	/**
	 * 获取现在时间 + 30天
	 * 
	 * @return
	 */
	public static CalendarData getTodayFormatAfter30Day()
	{
		long now = System.currentTimeMillis();
		return getTodayFormat(now + ONE_DAY_MILLIS * 30);
	}
	
	/**
	 * Counts the offset from the 30-day mark, not from today: day 5 gives the date 35 days from
	 * now, and negative values move back toward today.
	 */
	public static CalendarData getFormatDay(int day)
	{
		long now = System.currentTimeMillis();
		return getTodayFormat(now + ONE_DAY_MILLIS * (30 + day));
	}

	/**
	 * The last argument is a whole-day offset from the given date. For example, month 3, day 1
	 * with an offset of 2 resolves to the 3rd of March of that year.
	 */
	public static CalendarData getFormatDay(int year, int month, int day, int mills)
	{
		// Month is 1-based here because it is written straight into a yyyy-MM-dd string.
		String startTimeStr = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
		long endtMills = TimesUtils.getDateTime(startTimeStr, "yyyy-MM-dd");
		return getTodayFormat(endtMills + ONE_DAY_MILLIS * mills);
	}
	
	
	public static long getMillis(int year, int month, int day)
	{
		String startTimeStr = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
		return TimesUtils.getDateTime(startTimeStr, "yyyy-MM-dd");
	}
	
	/**
	 * 获取现在时间 + 30天
	 * 
	 * @return 字符串 rule格式 如yyyy-MM-dd
	 */
	public static String getTodayFormatAfter30Day(String rule)
	{
		long now = System.currentTimeMillis();
		return TimesUtils.getTimeFormat(now + ONE_DAY_MILLIS * 30, rule);
	}

	/**
	 * 获取格式时间
	 * 
	 * @param milles
	 * @return
	 */
	public static CalendarData getTodayFormat(long milles)
	{
		return getCalendarData(milles);
	}

	private static CalendarData getCalendarData(long milles)
	{
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		calendar.setTime(new Date(milles));
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are 0-based, so 1 is added to get 1..12.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String ee = CalendarUtils.getWeekDay(calendar);
		return new CalendarData("" + year, CalendarUtils.format2String(month), CalendarUtils.format2String(day), ee);
	}

	public static CalendarData getFormatCalendar(String strDataTime, String strFormat)
	{
		long milles = TimesUtils.getDateTime(strDataTime, strFormat);
		return getCalendarData(milles);
	}

	/**
	 * Left-pads single digits: 7 gives "07", and 12 stays "12".
	 */
	public static String format2String(int value)
	{
		if (value < 10)
		{
			return "0" + value;
		} else
		{
			return String.valueOf(value);
		}
	}

	public static String[] list2Array(List<CalendarData> datas)
	{
		String[] array = new String[datas.size()];

		for (int i = 0; i < datas.size(); i++)
		{
			// Each element is CalendarData.toString, so the text follows that class's format.
			array[i] = datas.get(i).toString();
		}

		return array;
	}

	/**
	 * 以二十天后的时间为基准，取其后19天作为可以选择的时间
	 * 
	 * @return
	 */
	public static List<CalendarData> getArrayDatas()
	{
		List<CalendarData> datas = new ArrayList<CalendarData>();
		// Starts from the instant 20 days ahead and adds 1 through 19 more days, so the list
		// covers days 21 to 39 after now: 19 entries.
		long fromMills = System.currentTimeMillis() + 20 * ONE_DAY_MILLIS;

		Calendar calendar = Calendar.getInstance(Locale.getDefault());

		for (int i = 1; i < 20; i++)
		{
			CalendarData data = new CalendarData();

			calendar.setTime(new Date(fromMills + i * ONE_DAY_MILLIS));

			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			String ee = CalendarUtils.getWeekDay(calendar);

			data.setDay(format2String(day));
			data.setEe(ee);
			data.setMonth(format2String(month));
			data.setYear(String.valueOf(year));

			datas.add(data);
		}

		return datas;
	}

	public static List<PlaneMonth> getMonthList()
	{

		Calendar c = Calendar.getInstance();
		final int firstYear = c.get(Calendar.YEAR);
		final int firstMonth = c.get(Calendar.MONTH) + 1;

		List<PlaneMonth> planeMonths = new ArrayList<PlaneMonth>();

		// Walks twelve consecutive months from the current one, wrapping into the next year.
		// Starting in November, i = 2 gives month 13, which becomes January of the following year.
		for (int i = 0; i < 12; i++)
		{
			PlaneMonth pMonth = new PlaneMonth();

			int newYear = firstYear;
			int newMonth = firstMonth + i;
			if (newMonth > 12)
			{
				newMonth -= 12;
				newYear++;
			}

			String strMonth = transformat(newMonth);

			// The end value is built from the date string of the month's last day, not the first
			// day of the next month.
			int day = getDays(newYear, newMonth);
			String startTimeStr = String.format(Locale.getDefault(), "%04d-%02d-%02d", newYear, newMonth, 1);
			String endtimeStr = String.format(Locale.getDefault(), "%04d-%02d-%02d", newYear, newMonth, day);
			long startMills = TimesUtils.getDateTime(startTimeStr, "yyyy-MM-dd");
			long endtMills = TimesUtils.getDateTime(endtimeStr, "yyyy-MM-dd");

			pMonth.setId(newMonth);
			pMonth.setMonthEndMills(endtMills);
			pMonth.setMonthStartMills(startMills);
			pMonth.setText(strMonth);
			planeMonths.add(pMonth);

		}

		return planeMonths;
	}

	/**
	 * Returns the localized month name for 1..12 and the buxian resource for anything else.
	 */
	private static String transformat(int month)
	{
		String str;
		switch (month)
		{
			case 1:
				str = MainApp.getInstance().getString(R.string.calendarutils_january);
				break;
			case 2:
				str = MainApp.getInstance().getString(R.string.calendarutils_febuary);
				break;
			case 3:
				str = MainApp.getInstance().getString(R.string.calendarutils_march);
				break;
			case 4:
				str = MainApp.getInstance().getString(R.string.calendarutils_april);
				break;
			case 5:
				str = MainApp.getInstance().getString(R.string.calendarutils_may);
				break;
			case 6:
				str = MainApp.getInstance().getString(R.string.calendarutils_june);
				break;
			case 7:
				str = MainApp.getInstance().getString(R.string.calendarutils_july);
				break;
			case 8:
				str = MainApp.getInstance().getString(R.string.calendarutils_august);
				break;
			case 9:
				str = MainApp.getInstance().getString(R.string.calendarutils_september);
				break;
			case 10:
				str = MainApp.getInstance().getString(R.string.calendarutils_october);
				break;
			case 11:
				str = MainApp.getInstance().getString(R.string.calendarutils_november);
				break;
			case 12:
				str = MainApp.getInstance().getString(R.string.calendarutils_december);
				break;
			default:
				str = MainApp.getInstance().getString(R.string.calendarutils_buxian);
				break;
		}
		return str;
	}

	/**
	 * Applies the Gregorian leap rule: 2000 gives February 29 days while 1900 gives 28. Months
	 * outside 1..12 return 0.
	 */
	public static int getDays(int year, int month)
	{
		int days = 0;
		switch (month)
		{
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				days = 31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				days = 30;
				break;
			case 2:
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				{
					days = 29;
				} else
				{
					days = 28;
				}
			default:
				break;
		}
		return days;
	}

	/**
	 * Both strings must be numeric; otherwise Integer.parseInt throws NumberFormatException.
	 */
	public static int getDays(String strYear, String strMonth)
	{
		int month = Integer.parseInt(strMonth);
		int year = Integer.parseInt(strYear);
		return getDays(year, month);
	}
}
