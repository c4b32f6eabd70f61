/*
 * Extends ResponseVo with one OrderListServiceGoingResponseData field, whose trade_info list holds
 * the TradeInfo entries.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OrderListServiceGoingResponseVo extends ResponseVo {
	private OrderListServiceGoingResponseData data;

	public OrderListServiceGoingResponseData getData() {
		return data;
	}

	public void setData(OrderListServiceGoingResponseData data) {
		this.data = data;
	}
	
}
