/*
 * Carries the recommendation reply: data holds one GetRecomProdResponseData, and getCode and the
 * other shared members come from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetRecomProdResponseVo extends ResponseVo {
	
	private GetRecomProdResponseData data;

	public GetRecomProdResponseData getData() {
		return data;
	}

	public void setData(GetRecomProdResponseData data) {
		this.data = data;
	}

}
