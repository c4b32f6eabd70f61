/*
 * Adds to ResponseVo one VisaPassengerDataResponseData payload, held by reference and null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaPassengerDataResponseVo extends ResponseVo{

	private VisaPassengerDataResponseData data;

	public VisaPassengerDataResponseData getData() {
		return data;
	}

	public void setData(VisaPassengerDataResponseData data) {
		this.data = data;
	}

	
}
