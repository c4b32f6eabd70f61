/*
 * Carries a GetOrderRefundInfoResponseData payload on top of ResponseVo. It is null until setData
 * sets it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetOrderRefundInfoResponseVo extends ResponseVo{
	
	private GetOrderRefundInfoResponseData data;

	public GetOrderRefundInfoResponseData getData() {
		return data;
	}

	public void setData(GetOrderRefundInfoResponseData data) {
		this.data = data;
	}

}
