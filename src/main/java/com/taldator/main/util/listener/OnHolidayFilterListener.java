/*
 * Callback that reports a filter choice as an int source, a key and a value; the three constants
 * hold the distinct codes 1, 2 and 3.
 */
package com.taldator.main.util.listener;

public interface OnHolidayFilterListener {
	public static final int DEP_DAY=0x01;
	public static final int TIME_ID=0x02;
	public static final int CITY=0x03;
	public void onFilter(int from,String key, String value);
}
