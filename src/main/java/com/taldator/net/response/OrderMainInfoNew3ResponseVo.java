/*
 * Extends ResponseVo with one OrderMainInfoNewData3 field, which is read and written through a
 * plain getter and setter.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OrderMainInfoNew3ResponseVo extends ResponseVo {
	private OrderMainInfoNewData3 data;

	public OrderMainInfoNewData3 getData() {
		return data;
	}

	public void setData(OrderMainInfoNewData3 data) {
		this.data = data;
	}
	
}
