/*
 * Wraps a TicketDetailsRequestInfo payload, an Info-suffixed type rather than a RequestData one,
 * through plain accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class TicketDetailRequestVo extends RequestVo{

	private TicketDetailsRequestInfo data;


	public TicketDetailsRequestInfo getData() {
		return data;
	}


	public void setData(TicketDetailsRequestInfo data) {
		this.data = data;
	}
	
	
	
}
