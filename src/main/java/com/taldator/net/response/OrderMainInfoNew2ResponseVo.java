/*
 * Extends ResponseVo with one OrderMainInfoNewData2 field, which is read and written through a
 * plain getter and setter.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OrderMainInfoNew2ResponseVo extends ResponseVo {
	private OrderMainInfoNewData2 data;

	public OrderMainInfoNewData2 getData() {
		return data;
	}

	public void setData(OrderMainInfoNewData2 data) {
		this.data = data;
	}

}
