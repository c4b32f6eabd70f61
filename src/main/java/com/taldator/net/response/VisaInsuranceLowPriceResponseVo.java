/*
 * Pairs ResponseVo with one VisaInsuranceLowPriceResponseData payload.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaInsuranceLowPriceResponseVo extends ResponseVo{

	/**
	 * This field is package-private, so same-package code can reach it without the accessors.
	 */
	VisaInsuranceLowPriceResponseData data;

	public VisaInsuranceLowPriceResponseData getData() {
		return data;
	}

	public void setData(VisaInsuranceLowPriceResponseData data) {
		this.data = data;
	}
	
	
}
