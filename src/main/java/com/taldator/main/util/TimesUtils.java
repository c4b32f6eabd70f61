/*
 * Converts millisecond durations and timestamps into display text, parses, shifts and compares
 * date strings, places a departure into a reminder bucket, and totals multi-leg trip durations
 * including the gaps between legs. Durations are split with integer division into hours and
 * minutes, and unit words and weekday names come from MainApp string resources. Each call builds
 * its own SimpleDateFormat, which works in the default time zone, and several methods catch parse
 * errors and return a fallback value. getBuyToRemindType depends on getDepTimeOnBadDay, which uses
 * getTimeInMillis and getMillisLong to cut both timestamps down to local midnight. The
 * TrafficRoute overload of getLocationTime falls back to getDurationByTrafficTrips when the route
 * has no usable duration.
 */
package com.taldator.main.util;

import android.text.TextUtils;

import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;
import com.up.freetrip.domain.traffic.TrafficTripNode;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 时间和日期 格式化工具类
 * 
 */
public class TimesUtils {
	
	/** 年月日 格式 */
	public static final String REGURATION_YEAR_MONTH_DAY = "yyyy年MM月dd日";
	/**
	 * Date patterns with dot, hyphen and slash separators; calculateDate both parses and formats
	 * with the hyphen pattern.
	 */
	public static final String REGURATION_WITH_DOT = "yyyy.MM.dd";
	public static final String REGURATION_WITH_STRIPING = "yyyy-MM-dd";
	public static final String REGURATION_WITH_Pie = "yyyy/MM/dd";
	
	/** 定义一天的时间 */
	public final static long TIME_1_DAY = 24 * 60 * 60 * 1000L;
	
	/**
	 * Reminder buckets returned by getBuyToRemindType; except for loading and 16, each value is
	 * the upper day bound of its range, so 7 covers 4 to 7 days ahead.
	 */
	public static final int TYPE_SHOW_LOADING = 0;						//加载中 使用统一图标来显示
	public static final int TYPE_SHOW_ONE_DAY = 1;						//1天显示一次
	public static final int TYPE_SHOW_THREE_DAY = 3;					//3天显示一次
	public static final int TYPE_SHOW_SEVEN_DAY = 7;					//7天显示一次
	public static final int TYPE_SHOW_FIFTEEN_DAY = 15;					//15天显示一次
	public static final int TYPE_SHOW_MORE_FIFTEEN_DAY = 16;			//15天以上显示
	
	
	/**
	 * Tag passed to LogUtils when getDateTime meets an invalid pattern.
	 */
	private static final String tag = TimesUtils.class.getName();
	
	/**
	 * 获取小时
	 * @param millisecond
	 * @return
	 */
	public static int getHour(long millisecond) {
		// Whole hours modulo 24, so 90,000,000 ms (25 h) gives 1; the String round trip only turns
		// the long into an int.
		return Integer.parseInt(String.valueOf(millisecond / (1000 * 60 * 60) % 24));

	}
	
	/**
	 * 获取分钟
	 * @param millisecond
	 * @return
	 */
	public static int getMinute(long millisecond) {
		// Removes the whole hours and keeps the leftover minutes, so 5,400,000 ms (1 h 30 min)
		// gives 30.
		long hour = millisecond / (1000 * 60 * 60);
		return (int) ((millisecond - hour * (1000 * 60 * 60)) / (1000 * 60));

	}
	
	/**
	 * 获取几点几分
	 * @param millisecond
	 * @return
	 */
	public static String getTime(long millisecond) {
		// Zero or negative input gives an empty string rather than "0:00".
		if(millisecond <= 0) {
			return "";
		} else {
			// Hours wrap at 24 and minutes get zero padding: 90,000,000 ms gives "1:00" and
			// 5,400,000 ms gives "1:30".
			return String.format("%d:%02d", getHour(millisecond), getMinute(millisecond));
		}

	}

	public static int getHours(long millisecond){
		// Total whole hours with no wrap at 24, unlike getHour; 90,000,000 ms gives 25.
		return (int) (millisecond / (1000 * 60 * 60));
	}

	public static int getMinutes(long millisecond){
		return getMinute(millisecond);
	}

	/**
	 * Joins total hours and leftover minutes with localized unit words and leaves out any part
	 * that is zero; non-positive input, or input under one minute, returns an empty string.
	 */
	public static String getStringOfTime(long millsecond){
		String strTime = "";

		if(millsecond > 0){
			int hour = getHours(millsecond);
			int minute = getMinutes(millsecond);
			if(hour != 0){
				strTime = strTime + hour + MainApp.getInstance().getString(R.string.timeutils_hour);
			}
			if(minute != 0){
				strTime = strTime + minute + MainApp.getInstance().getString(R.string.timeutils_mininte);
			}

		}
		return strTime;
	}

	/**
	 * Formats as hours:mm with no guard on the input; hours are unpadded except that zero becomes
	 * "00", so 5,400,000 ms gives "1:30" and 300,000 ms gives "00:05".
	 */
	public static String getStringTime(long millsecond){
		String strTime = "";


			int hour = getHours(millsecond);
			int minute = getMinutes(millsecond);
			if(hour != 0){
				strTime = strTime + hour + ":";
			}else{
				strTime = strTime + "00:";
			}
			if(minute != 0){
				// Single-digit minutes get a leading zero.
				if(minute >= 10){
					strTime = strTime + minute ;
				}else{
					strTime = strTime + "0";
					strTime = strTime + minute ;
				}

			}else{
				strTime = strTime + "00";
			}


		return strTime;
	}

	/**
	 * 输入一个String 类型的时间日期，返回原来的时间日期加上多少天的新的时间日期  的String的字符串
	 * @param num 加多少天
	 * @param fromdate 要计算的时间日期的字符串
	 * @return 计算后的新的时间日期
	 */
	public static String calculateDate(int num, String fromdate) {
		// Input and output share the yyyy-MM-dd pattern, so the result has the same shape as
		// fromdate.
		SimpleDateFormat format = new SimpleDateFormat(REGURATION_WITH_STRIPING);
		Date date = null;
		try {
			date = format.parse(fromdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Calendar.add on DATE carries into the month and year, so a shift past month end lands in
		// the next month, and a negative num moves backwards.
		Calendar c = new GregorianCalendar();
//	  3:需要获取date,即formdate创建一个Calendar对象
		c.setTime(date);

//	  4:日历对象的的信息
		c.add(Calendar.DATE, num);
//	  5：修改date
		date = c.getTime();
		String resultDate = format.format(date);
		return resultDate;
	}

	/**
	 * 将 如"20140514"转换为 "2014-05-14"
	 * @param str 要转换的日期字符串
	 * @return 转换后的日期
	 */
	public static String  formatDate( String str )
	{
		// Reads compact yyyyMMdd text and writes it with hyphens; on a parse failure the stack
		// trace is printed and an empty string is returned.
		SimpleDateFormat sf1=new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sf2=new SimpleDateFormat("yyyy-MM-dd");
		String sfstr="";
		try {
			sfstr=sf2.format(sf1.parse(str));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sfstr;
	}

	/**
	 * 获取2个日期之间的天数
	 *
	 * @param dateIn
	 * @param dateOut
	 * @return
	 */
	public static int getBetweenDays(String dateIn, String dateOut)
	{
		// A null or empty date on either side gives 0 days.
		if (TextUtils.isEmpty(dateIn) || TextUtils.isEmpty(dateOut))
		{
			return 0;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		long inRoom = 0;
		try
		{
			// If dateIn does not parse, the error is logged and inRoom stays 0.
			inRoom = df.parse(dateIn).getTime();
		}
		catch (ParseException e)
		{
			Log_U.Log_d("", e.getMessage());
		}

		long outRoom = 0;
		try
		{
			outRoom = df.parse(dateOut).getTime();
		}
		catch (ParseException e)
		{
			Log_U.Log_d("", e.getMessage());
		}

		// Integer division truncates the millisecond gap, and a dateIn later than dateOut gives a
		// negative count; dates three calendar days apart give 3.
		return (int) ((outRoom - inRoom) / (24 * 60 * 60 * 1000));
	}

	/**
	 * Returns -1 for null input, for an invalid pattern (IllegalArgumentException from the
	 * constructor) or for text that does not parse.
	 */
	public static long getDateTime(String strDataTime, String strFormat) {

		long result = -1;
		if (strDataTime != null) {
			// With a ParsePosition, parse returns null instead of throwing, and it reads only a
			// matching prefix, so text after that prefix is ignored.
			ParsePosition pos = new ParsePosition(0);

			try {
				SimpleDateFormat sFormatter = new SimpleDateFormat(strFormat);

				sFormatter.setTimeZone(TimeZone.getDefault());
				Date datetime = sFormatter.parse(strDataTime, pos);

				if (datetime != null) {
					result = datetime.getTime();
				}
			} catch (IllegalArgumentException ex) {
				LogUtils.Error(tag, ex.getMessage());
			}
		}
		return result;
	}

	public static String getTimeFormat(long mills){
		// Formats with the year-month-day pattern in the default time zone.
		SimpleDateFormat format = new SimpleDateFormat(REGURATION_YEAR_MONTH_DAY);
		return format.format(new Date(mills));
	}

	/**
	 * An invalid rule makes the SimpleDateFormat constructor throw, and nothing here catches that.
	 */
	public static String getTimeFormat(long mills, String rule){
		SimpleDateFormat format = new SimpleDateFormat(rule);
		return format.format(new Date(mills));
	}

	/**
	 * 将年月日的数字形式转换为时间戳 在本方法定制  用于只有年月日的日期 转换为时间戳
	 * 
	 * @param arrInMonth
	 * @param arrInDay
	 * @return
	 */
	public static long getMillisLong(int year, int arrInMonth, int arrInDay){
		
		// Month is 1-based; the text is parsed as local midnight of that day, and a parse failure
		// returns 0.
		String sDt = arrInMonth + "/ "+arrInDay + "/"+year; 
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date dt2;
		try {
			dt2 = sdf.parse(sDt);
		} catch (ParseException e) {
			dt2 = null;
			e.printStackTrace();
		}
		
		return dt2 != null ? dt2.getTime() : 0;
	}


	/**
	 * 获取 距离出发时间来 提醒胡 缓冲时间 0表示显示loading 1表示每天都提醒 3表示3天提醒 7 表示7天提醒 15表示15天提醒  16表示超过15天且还没有设置提醒，则显示出提醒视图
	 * @param depTime 出发时间(毫秒)
	 * @return 距离出发时间来 提醒胡 缓冲时间
     */
	public static int getBuyToRemindType(long depTime){
		// Remains TYPE_SHOW_LOADING unless one of the ranges below matches.
		int remindType = TYPE_SHOW_LOADING;
		
		int time = getDepTimeOnBadDay(depTime);
		// A negative count (departure day already past) or 0 (departure today) matches no branch
		// and keeps TYPE_SHOW_LOADING.
		if(time >= 0){

			// The ranges do not overlap: 20 days gives 16, 10 gives 15, 5 gives 7, 3 gives 3 and 1
			// gives 1.
			if(time > 15){
				remindType = TYPE_SHOW_MORE_FIFTEEN_DAY;
			}

			if(time >= 8 && time <= 15){
				remindType = TYPE_SHOW_FIFTEEN_DAY;
			}

			if(time >= 4 && time < 8){
				remindType = TYPE_SHOW_SEVEN_DAY;
			}

			if(time >= 2 && time < 4){
				remindType = TYPE_SHOW_THREE_DAY;
			}

			if(time >= 1 && time < 2){
				remindType = TYPE_SHOW_ONE_DAY;
			}


		}
		return remindType;
		
	}
	

	/**
	 * 把 当前时间 转换成  出发时间   没有 具体的时分秒  
	 * @param time 当前时间戳
	 * @return  出发时间 没有 具体的时分秒 
	 */
	public static long getTimeInMillis(long time){
		
		// Reads the local year, month and day and rebuilds them with getMillisLong, which drops
		// the time of day and leaves local midnight.
		Date curDate  = new Date(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		// Calendar months start at 0, while getMillisLong expects months starting at 1.
		long timeInMillis  = getMillisLong(year, month + 1, day);
		
		return timeInMillis;
	}

	/**
	 * 获取距离出发时间的天数
	 * @param depTime 出发时间的时间戳
	 * @return 距离出发时间的天数
     */
	public static int getDepTimeOnBadDay(long depTime){
		long curTimeL = getTimeInMillis(System.currentTimeMillis());//当前的   没有  时分秒 的时间戳
		long depTimeL = getTimeInMillis(depTime);
		// Both sides are midnights, so a departure at 01:00 tomorrow and one at 23:00 tomorrow
		// both give 1.
		int time = (int) ((depTimeL - curTimeL)/TIME_1_DAY);
		return time;
	}

	/**
	 * 计算 目的地当地的时间 和 部分 统计日历时  选择的日期时间
	 * @param depTime
	 * @param departureDateTime
	 * @param depTimezone
	 * @param arrTimezone
	 * @param duration
     * @return
     */
	public static long getLocationTime(long depTime, long departureDateTime, long depTimezone, long arrTimezone, long duration)
	{
		// 获取当地时间。
		depTimezone *= 1000l;
		// Adds depTime and duration to TimeUtil.getDateMillis of departureDateTime localized with
		// the departure offset; that offset was scaled by 1000 just above.
		long arrLocaltionTime = TimeUtil.getDateMillis(TimeUtil.getLocalTime(departureDateTime, depTimezone)) + depTime + duration;
		// The sum is passed through TimeUtil.getGreenwichTime with the same departure offset, and
		// that value is what gets returned.
		arrLocaltionTime = TimeUtil.getGreenwichTime(arrLocaltionTime, depTimezone);
		TimeUtil.formatDate(arrLocaltionTime, "yyyy-MM-dd", arrTimezone * 1000l);
		return arrLocaltionTime;
	}

	/**
	 * 计算 目的地当地的时间 和 部分 统计日历时  选择的日期时间
	 * @param departureDateTime
	 * @param trafficRoute
     * @return
     */
	public static List<Long> getLocationTime(long departureDateTime, TrafficRoute trafficRoute)
	{
		// A null route, or one without trips, gives null rather than an empty list.
		if (null == trafficRoute)
		{
			return null;
		}

		List<TrafficTrip> trips = trafficRoute.getTrips();
		if(trips == null || trips.size() <= 0)
		{
			return null;
		}

		// Holds exactly two entries: index 0 is the computed arrival time and index 1 is the last
		// trip's arrival timezone as stored, not scaled by 1000.
		List<Long> timeAndZone= new ArrayList<Long>();
		// Departure time and zone come from the first leg, and the arrival zone comes from the
		// last leg.
		long depTime = trips.get(0).getDepTime();
		long depTimezone = trips.get(0).getDepTimezone();
		long arrTimezone = trips.get(trips.size() - 1).getArrTimezone();
		long duration = trafficRoute.getDuration();
		// A route duration of zero or less falls back to summing the legs and the gaps between
		// them.
		if(duration <= 0)
		{
			duration = getDurationByTrafficTrips(trips);
		}

		long arrLocaltionTime = TimesUtils.getLocationTime(depTime, departureDateTime, depTimezone, arrTimezone, duration);

		timeAndZone.add(arrLocaltionTime);
		timeAndZone.add(arrTimezone);

		return timeAndZone;
	}


	/**
	 * 计算整段行程的时间
	 *
	 * @param trafficTrips
	 * @return
	 */
	public static long getDurationByTrafficTrips(List<TrafficTrip> trafficTrips) {
		// A null or empty list gives 0.
		if (trafficTrips == null || trafficTrips.isEmpty()) {
			return 0;
		}

		long duration = 0;
		TrafficTrip trafficTrip = trafficTrips.get(0);
		duration += trafficTrip.getDuration();

		int size = trafficTrips.size();
		// Each later leg adds the gap that TimeUtil.getDeltaTime returns between the previous
		// arrival and its own departure, with both zones scaled by 1000, then its own duration;
		// legs of 2 h and 3 h with a 1 h gap total 6 h.
		for (int i = 1; i < size; i++) {
			TrafficTrip preTrafficTrip = trafficTrips.get(i - 1);
			TrafficTrip curTrafficTrip = trafficTrips.get(i);
			duration += TimeUtil.getDeltaTime(preTrafficTrip.getArrTime(), preTrafficTrip.getArrTimezone() * 1000l, curTrafficTrip.getDepTime(), curTrafficTrip.getDepTimezone() * 1000l);
			duration += curTrafficTrip.getDuration();
		}
		return duration;
	}

	/**
	 * 计算整段行程的时间
	 *
	 * @param trafficTripNodes
	 * @return
	 */
	public static long getDurationByTrafficTripNodes(List<TrafficTripNode> trafficTripNodes) {
		// Same summation as getDurationByTrafficTrips, applied to TrafficTripNode entries.
		if (trafficTripNodes == null || trafficTripNodes.isEmpty()) {
			return 0;
		}

		long duration = 0;
		TrafficTripNode trafficTripNode = trafficTripNodes.get(0);
		duration += trafficTripNode.getDuration();

		int size = trafficTripNodes.size();
		for (int i = 1; i < size; i++) {
			TrafficTripNode preTrafficTripNode = trafficTripNodes.get(i - 1);
			TrafficTripNode curTrafficTripNode = trafficTripNodes.get(i);
			duration += TimeUtil.getDeltaTime(preTrafficTripNode.getArrTime(), preTrafficTripNode.getArrTimezone() * 1000l, curTrafficTripNode.getDepTime(), curTrafficTripNode.getDepTimezone() * 1000l);
			duration += curTrafficTripNode.getDuration();
		}
		return duration;
	}

	/**
	 * 根据传入的年月日 转换为对应的星期
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @return EE 星期
     */
	public static String getEE(int year, int month, int day) {
		// Starts from the current moment and replaces only the date fields; month is taken as
		// 1-based and turned into Calendar's 0-based month.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps Sunday to
		// case 0.
		int num = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		switch (num) {
		
		case 0:
			return MainApp.getInstance().getString(R.string.timeutils_sunday);
		case 1:
			return MainApp.getInstance().getString(R.string.timeutils_monday);
		case 2:
			return MainApp.getInstance().getString(R.string.timeutils_tuesday);
		case 3:
			return MainApp.getInstance().getString(R.string.timeutils_wednesday);
		case 4:
			return MainApp.getInstance().getString(R.string.timeutils_thursday);
		case 5:
			return MainApp.getInstance().getString(R.string.timeutils_friday);
		case 6:
			return MainApp.getInstance().getString(R.string.timeutils_saturday);

		default:
			break;
		}
		return "";
	}

	
	/**
	 * 计算2个日期之间相差的  相差多少天   
	* @param fDate 较小的时间 
	* @param oDate   较大的时间
	* @return  相差天数
	 */
	public static  int daysOfTwo(Date fDate, Date oDate) {  
		   
		   Calendar aCalendar = Calendar.getInstance();  
		   
		   aCalendar.setTime(fDate);  
		   
		   long time1 = fDate.getTime();
		   long time2 = oDate.getTime();
		   
		   
		   // Uses the absolute difference, so argument order does not matter, and truncates to
		   // whole days, so 36 hours apart gives 1.
		   int day = (int) (Math.abs(time2 - time1)/1000/60/60/24);
		   
		   return day;
	  }
}
