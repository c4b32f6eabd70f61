/*
 * Extends ResponseVo with a single GetProductDetailResponseData payload. It remains null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetProductDetailResponseVo extends ResponseVo {
	
	private GetProductDetailResponseData data;

	public GetProductDetailResponseData getData() {
		return data;
	}

	public void setData(GetProductDetailResponseData data) {
		this.data = data;
	}
	
}
