/*
 * Extends ResponseVo with a FlightSubOrderResponseData payload; getData returns null until setData
 * stores one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class FlightSubOrderResponseVo extends ResponseVo {
	private FlightSubOrderResponseData data;

	public FlightSubOrderResponseData getData() {
		return data;
	}

	public void setData(FlightSubOrderResponseData data) {
		this.data = data;
	}
}
