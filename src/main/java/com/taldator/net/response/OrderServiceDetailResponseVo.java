/*
 * Response wrapper that adds an OrderServiceDetailData payload to the ResponseVo base; data stays
 * null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OrderServiceDetailResponseVo extends ResponseVo
{
	private OrderServiceDetailData data;

	public OrderServiceDetailData getData() {
		return data;
	}

	public void setData(OrderServiceDetailData data) {
		this.data = data;
	}
	
}
