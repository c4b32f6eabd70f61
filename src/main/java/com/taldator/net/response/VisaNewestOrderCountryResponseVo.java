/*
 * Pairs ResponseVo with one VisaNewestOrderCountryResponseData, so a response carries a single
 * country record rather than a list; the payload is null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaNewestOrderCountryResponseVo extends ResponseVo {

	private VisaNewestOrderCountryResponseData data;

	public VisaNewestOrderCountryResponseData getData() {
		return data;
	}

	public void setData(VisaNewestOrderCountryResponseData data) {
		this.data = data;
	}
}
