/*
 * RequestVo subclass that wraps an Order2Insurance payload holding the trade id.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class Order2InsuranceResVo extends RequestVo {

	private Order2Insurance data;

	public Order2Insurance getData() {
		return data;
	}

	public void setData(Order2Insurance data) {
		this.data = data;
	}
}
