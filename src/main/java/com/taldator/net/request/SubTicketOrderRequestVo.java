/*
 * Wraps a SubTicketOrderRequestData payload in a RequestVo subclass through a plain getter and
 * setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SubTicketOrderRequestVo extends RequestVo {
	private SubTicketOrderRequestData data;

	public SubTicketOrderRequestData getData() {
		return data;
	}

	public void setData(SubTicketOrderRequestData data) {
		this.data = data;
	}
}
