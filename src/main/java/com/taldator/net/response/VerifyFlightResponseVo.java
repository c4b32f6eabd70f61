/*
 * Adds a flight-verification payload to the shared ResponseVo envelope; data stays null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VerifyFlightResponseVo extends ResponseVo{

	private VerifyFlightResponseData data ;

	public VerifyFlightResponseData getData() {
		return data;
	}

	public void setData(VerifyFlightResponseData data) {
		this.data = data;
	}
}
