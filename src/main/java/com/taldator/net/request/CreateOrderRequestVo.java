/*
 * Wraps a CreateOrderRequestData payload in a RequestVo envelope; data stays null until setData is
 * called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CreateOrderRequestVo extends RequestVo {
	
	private CreateOrderRequestData data;

	public CreateOrderRequestData getData() {
		return data;
	}

	public void setData(CreateOrderRequestData data) {
		this.data = data;
	}
}
