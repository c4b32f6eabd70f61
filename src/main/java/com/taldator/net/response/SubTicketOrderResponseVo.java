/*
 * Extends ResponseVo with a SubTicketOrderResponseData payload that is held by reference, returned
 * unchanged and null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class SubTicketOrderResponseVo extends ResponseVo {

	private SubTicketOrderResponseData data;

	public SubTicketOrderResponseData getData() {
		return data;
	}

	public void setData(SubTicketOrderResponseData data) {
		this.data = data;
	}
}
