/*
 * Adds to ResponseVo a single VisaInfoResponseData payload, which stays null until setData is
 * called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaInfoResponseVo extends ResponseVo {

	private VisaInfoResponseData data;

	public VisaInfoResponseData getData() {
		return data;
	}

	public void setData(VisaInfoResponseData data) {
		this.data = data;
	}
	

}
