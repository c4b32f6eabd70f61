/*
 * Extends ResponseVo with a TravelManagerDelVisaResponseData payload; that class declares no
 * members, so the payload carries no fields of its own.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerDelVisaResponseVo extends ResponseVo {
	private TravelManagerDelVisaResponseData data;

	public TravelManagerDelVisaResponseData getData() {
		return data;
	}

	public void setData(TravelManagerDelVisaResponseData data) {
		this.data = data;
	}

}
