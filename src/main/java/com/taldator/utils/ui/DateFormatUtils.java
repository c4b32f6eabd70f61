/*
 * Formats a millisecond duration as HH:MM:SS, with the whole-day count and 天 in front when at
 * least one full day is present.
 */
package com.taldator.utils.ui;

public class DateFormatUtils {


	/**
	 * 根据毫秒拿到天 小时 分钟 秒
	 * @param time
	 * @return
	 */
	public static String getHours(long time) {

		// Example: 90061000 ms gives day 1, hour 1, minute 1 and second 1, so the result is
		// "1天01:01:01"; leftover milliseconds are dropped.
		long day = time / (24 * 60 * 60 * 1000L);
		long hour = (time - day * 24 * 60 * 60 * 1000L) / (60 * 60 * 1000L);
		long minute = (time - day * 24 * 60 * 60 * 1000L - hour * 60 * 60 * 1000L) / (60 * 1000L);
		long second = (time - day * 24 * 60 * 60 * 1000L - hour * 60 * 60 * 1000L - minute * 60 * 1000L) / 1000L;

		String strHours;
		String strMinutes;
		String strSeconds;
		if(hour < 10){
			strHours = "0"+hour;
		}else{
			strHours = ""+hour;
		}

		if(minute < 10){
			strMinutes = "0"+minute;
		}else{
			strMinutes = ""+minute;
		}

		if(second < 10){
			strSeconds = "0"+second;
		}else{
			strSeconds = ""+second;
		}

		String result;
		day = day > 0 ? day : 0;
		if(day == 0){
			result = strHours+":"+strMinutes+":"+strSeconds;
		}else{
			result = day+"天"+strHours+":"+strMinutes+":"+strSeconds;
		}

		return result;

	}



}
