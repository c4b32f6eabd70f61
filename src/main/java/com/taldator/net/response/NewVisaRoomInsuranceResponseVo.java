/*
 * Wraps a NewVisaRoomInsuranceResponse payload in a ResponseVo subclass; data stays null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewVisaRoomInsuranceResponseVo extends ResponseVo {

	private NewVisaRoomInsuranceResponse data;

	public NewVisaRoomInsuranceResponse getData() {
		return data;
	}

	public void setData(NewVisaRoomInsuranceResponse data) {
		this.data = data;
	}

}
