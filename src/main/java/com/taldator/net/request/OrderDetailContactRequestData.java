/*
 * Serves as the payload of OrderDetailContactRequestVo yet also extends RequestVo itself. Its
 * public fields hold the contact id and the order and account ids.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OrderDetailContactRequestData extends RequestVo {
	//-------------------------------请求用参数--------------------------------------------
	/**
	 * 联系人ID
	 */
	public String	contact_id;

	//-------------------------------请求返回参数--------------------------------------------
	// 交易订单号
	public String trade_id;

	// 2C订单号
	public String order_id;

	// 用户ID
	public String account_id;
}
