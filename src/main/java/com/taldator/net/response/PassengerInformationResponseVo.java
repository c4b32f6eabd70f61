/*
 * Response envelope whose data payload is a PassengerResponseData, on top of the inherited
 * ResponseVo fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class PassengerInformationResponseVo extends ResponseVo {
	private PassengerResponseData data;

	public PassengerResponseData getData() {
		return data;
	}

	public void setData(PassengerResponseData data) {
		this.data = data;
	}
}
