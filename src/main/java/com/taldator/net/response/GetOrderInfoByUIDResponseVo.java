/*
 * Adds a single GetOrderInfoByUIDResponseData payload to ResponseVo. The payload remains null
 * until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetOrderInfoByUIDResponseVo extends ResponseVo {
	
	private GetOrderInfoByUIDResponseData data;

	public GetOrderInfoByUIDResponseData getData() {
		return data;
	}

	public void setData(GetOrderInfoByUIDResponseData data) {
		this.data = data;
	}

}
