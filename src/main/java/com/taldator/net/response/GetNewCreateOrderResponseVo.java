/*
 * Carries a NewOrderData payload beside the ResponseVo fields. It is null until setData runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetNewCreateOrderResponseVo extends ResponseVo {
	
	private NewOrderData	data;

	public NewOrderData getData() {
		return data;
	}

	public void setData(NewOrderData data) {
		this.data = data;
	}
	
}
