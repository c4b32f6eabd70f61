/*
 * Extends RequestVo and gathers order, account, coupon and country parameters as public strings
 * with no accessors. Some values have two spellings, such as trade_id and tradeId, and nothing
 * keeps the pair in step.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OrderDetailListRequestData extends RequestVo {
	public String needvisa;
	public String app_version;
	public String app_channel;
	public String insurance_start;
	public String order_id;
	public String account_id;
	public String uid;
	public String trade_type;
	public String country_code;
	public String countrycode;
	public String CouponCode;
	public String tradeId;
	public String apply;
	public String id;

	public String orderId;
	public String orderSn;
	public String trade_id;
	public String sub_order_id;

}
