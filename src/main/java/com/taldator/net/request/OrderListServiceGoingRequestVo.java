/*
 * RequestVo subclass whose OrderListServiceGoingRequestData payload is a public field that also
 * has a getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OrderListServiceGoingRequestVo extends RequestVo {

	public OrderListServiceGoingRequestData data;

	public OrderListServiceGoingRequestData getData() {
		return data;
	}

	public void setData(OrderListServiceGoingRequestData data) {
		this.data = data;
	}

}
