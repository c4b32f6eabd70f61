/*
 * Extends ResponseVo with a data field of type RecommendFreeTripResponseData, which in turn
 * carries the productList.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class RecommendFreeTripResponseVo extends ResponseVo {
	private RecommendFreeTripResponseData data;

	public RecommendFreeTripResponseData getData() {
		return data;
	}

	public void setData(RecommendFreeTripResponseData data) {
		this.data = data;
	}
}
