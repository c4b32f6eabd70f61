/*
 * Serializable record with an id, name, count, day count and start date, all public strings that
 * need parsing before arithmetic.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class Insinfo implements Serializable{ 
	/**
	 * 保险id
	 */
	public String ins_id;
	/**
	 * 保险名称
	 */
	public String ins_name;
	/**
	 * 购买份数
	 */
	public String ins_buy_count;
	/**
	 * 保险天数
	 */
	public String ins_buy_day;
	/**
	 * 保险开始时间
	 */
	public String ins_start_date;
}
