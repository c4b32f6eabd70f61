/*
 * Response wrapper that adds an OrderProcessResponseData payload, whose progress list holds the
 * entries, to the ResponseVo base.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OrderProcessResponseVo extends ResponseVo {

	private OrderProcessResponseData data;

	public OrderProcessResponseData getData() {
		return data;
	}

	public void setData(OrderProcessResponseData data) {
		this.data = data;
	}

}
