/*
 * Extends ResponseVo with a StarrInsuranceListResponseData payload, and its setter returns this so
 * it can be chained after construction.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class StarrInsuranceListResponseVo extends ResponseVo {
	private StarrInsuranceListResponseData data;

	public StarrInsuranceListResponseData getData() {
		return data;
	}

	public StarrInsuranceListResponseVo setData(StarrInsuranceListResponseData data) {
		this.data = data;
		return this;
	}
}
