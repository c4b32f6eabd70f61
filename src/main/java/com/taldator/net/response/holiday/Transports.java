/*
 * Public String fields for one transport line of an order: prices, id, count, departure city and
 * two dates, none of them checked here.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

/**
 *
 * 提交订单接口附加产品交通字段
 */

public class Transports implements Serializable { //自由行订单


	public String singlePrice; //交通服单价
	public String transportPrice; //；交通服务总价
	public String transportID; //交通服务id
	public String transportCount; //交通服务数量	
	public String transportDepartureCityCode;
	public String transportDepartureCityName;
	public String transportGoDate;
	public String transportToDate;

}
