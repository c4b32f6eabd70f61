/*
 * Extends ResponseVo with a FlightALLCityResponseData payload, read and written only through
 * getData and setData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class FlightALLCityResponseVo extends ResponseVo {
	private FlightALLCityResponseData data;

	public FlightALLCityResponseData getData() {
		return data;
	}

	public void setData(FlightALLCityResponseData data) {
		this.data = data;
	}
}
