/*
 * Extends ResponseVo with a GetAllVisaOrderByUserIdResponseData payload, which in turn holds the
 * TradeInfo list.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetAllVisaOrderByUserIdResponseVo extends ResponseVo {
	private GetAllVisaOrderByUserIdResponseData data;

	public GetAllVisaOrderByUserIdResponseData getData() {
		return data;
	}

	public void setData(GetAllVisaOrderByUserIdResponseData data) {
		this.data = data;
	}
	
}
