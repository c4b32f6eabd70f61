/*
 * Wraps a SubmitOrderRefundRequestData payload in a RequestVo subclass; data stays null until
 * setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SubmitOrderRefundRequestVo extends RequestVo {
	
	private SubmitOrderRefundRequestData data;

	public SubmitOrderRefundRequestData getData() {
		return data;
	}

	public void setData(SubmitOrderRefundRequestData data) {
		this.data = data;
	}
	
}
