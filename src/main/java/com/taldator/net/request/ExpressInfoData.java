/*
 * Public shipment fields; express_no and ExpressNo, and express_code and ExpressCode, are separate
 * fields that are not kept in step.
 */
package com.taldator.net.request;

public class ExpressInfoData {
	public String sub_order_id;
	public String account_id;
	public String express_no;
	public String ExpressNo;
	public String express_code;
	public String ExpressCode;
	public String from;
	public String to;
	public String trade_id;
	public String expressType;
}
