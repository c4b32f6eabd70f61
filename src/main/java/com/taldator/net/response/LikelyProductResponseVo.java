/*
 * Extends ResponseVo with a LikelyProductResponseData payload, so the products are reached through
 * getData().getProductList().
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class LikelyProductResponseVo extends ResponseVo {
	
	private LikelyProductResponseData data;

	public LikelyProductResponseData getData() {
		return data;
	}

	public void setData(LikelyProductResponseData data) {
		this.data = data;
	}

}
