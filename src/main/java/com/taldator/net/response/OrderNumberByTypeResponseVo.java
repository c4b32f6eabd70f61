/*
 * Response wrapper that adds an OrderNumberByTypeResponseData payload to the members ResponseVo
 * already holds.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OrderNumberByTypeResponseVo extends ResponseVo {
	
	private OrderNumberByTypeResponseData data;

	public OrderNumberByTypeResponseData getData() {
		return data;
	}

	public void setData(OrderNumberByTypeResponseData data) {
		this.data = data;
	}
	
}
