/*
 * Extends RequestVo with a UserOrderInfoRequestData payload, the same payload type
 * DataAuditListRequestVo uses.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class LogisticsListRequestVo extends RequestVo {
	private UserOrderInfoRequestData data;

	public UserOrderInfoRequestData getData() {
		return data;
	}

	public void setData(UserOrderInfoRequestData data) {
		this.data = data;
	}
	
}
