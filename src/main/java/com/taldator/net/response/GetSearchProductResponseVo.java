/*
 * Product search response whose payload reuses AllGoodsResponseData instead of
 * SearchProductResponseData, which declares no fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetSearchProductResponseVo extends ResponseVo {

	private AllGoodsResponseData data;

	public AllGoodsResponseData getData() {
		return data;
	}

	public void setData(AllGoodsResponseData data) {
		this.data = data;
	}
}
