/*
 * Response envelope holding a GetNewOrderListResponseData payload together with the fields
 * inherited from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetNewOrderListResponseVo extends ResponseVo {
	private GetNewOrderListResponseData data;

	public GetNewOrderListResponseData getData() {
		return data;
	}

	public void setData(GetNewOrderListResponseData data) {
		this.data = data;
	}
}
