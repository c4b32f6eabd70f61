/*
 * Wraps a SendCouponToUserRequestData payload in a RequestVo subclass; the data field stays null
 * until setData runs.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SendCouponToUserRequestVo extends RequestVo {
	
	private SendCouponToUserRequestData data;

	public SendCouponToUserRequestData getData() {
		return data;
	}

	public void setData(SendCouponToUserRequestData data) {
		this.data = data;
	}
	
}
