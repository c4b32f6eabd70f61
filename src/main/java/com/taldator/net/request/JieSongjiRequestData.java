/*
 * Carries product, order, trade type, operator and supplier-or-destination values as public fields
 * on a RequestVo subclass, assigned directly without accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class JieSongjiRequestData extends RequestVo {

	public String product_id;
	public String order_id;
	public String trade_type;
	public String operator_id;
	public String supplierOrDestination;

}
