/*
 * Extends ResponseVo with a FeaturesVisaTagResponseData payload that is null until setData stores
 * one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class FeaturesVisaTagResponseVo extends ResponseVo {
	private FeaturesVisaTagResponseData data;

	public FeaturesVisaTagResponseData getData() {
		return data;
	}

	public void setData(FeaturesVisaTagResponseData data) {
		this.data = data;
	}
}
