/*
 * Extends ResponseVo with a GetNewsOrderCountryResponseData payload. That payload stays null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetNewsOrderCountryResponseVo extends ResponseVo {
	private GetNewsOrderCountryResponseData data;

	public GetNewsOrderCountryResponseData getData() {
		return data;
	}

	public void setData(GetNewsOrderCountryResponseData data) {
		this.data = data;
	}

}
