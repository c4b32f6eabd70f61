/*
 * Extends ResponseVo with a FlightResponseData payload, which itself holds no fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class FlightResponseVo  extends ResponseVo{

	private FlightResponseData data;

	public FlightResponseData getData() {
		return data;
	}

	public void setData(FlightResponseData data) {
		this.data = data;
	}
	
}
