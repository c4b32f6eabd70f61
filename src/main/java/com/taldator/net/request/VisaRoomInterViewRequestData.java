/*
 * Six public String fields with no accessors; the date values are plain strings with no format
 * enforced.
 */
package com.taldator.net.request;

public class VisaRoomInterViewRequestData {

	public String account_id;//用户id
	
	public String trade_id;//订单号
	
	public String choseNearDate;

	public String startDate;
	
	public String endDate;
	
	public String remarks;
	
}
