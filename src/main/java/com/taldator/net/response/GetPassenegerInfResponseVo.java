/*
 * Wraps a PassengerResponseInfData payload inside a ResponseVo. The payload is null until setData
 * assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetPassenegerInfResponseVo  extends ResponseVo {
	
	private PassengerResponseInfData data;

	public PassengerResponseInfData getData() {
		return data;
	}

	public void setData(PassengerResponseInfData data) {
		this.data = data;
	}
	
}
