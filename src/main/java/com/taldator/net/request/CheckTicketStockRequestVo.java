/*
 * Request wrapper carrying a CheckTicketStockRequestData payload with the inherited timestamp,
 * nonce and trace id.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CheckTicketStockRequestVo extends RequestVo {

	private CheckTicketStockRequestData data;

	public CheckTicketStockRequestData getData() {
		return data;
	}

	public void setData(CheckTicketStockRequestData data) {
		this.data = data;
	}
}
