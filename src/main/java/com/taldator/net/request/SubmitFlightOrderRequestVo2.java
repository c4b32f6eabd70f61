/*
 * Wraps a SubmitFlightOrderRequestData2 payload; setData returns this, so the object can be
 * created and filled in one expression.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SubmitFlightOrderRequestVo2 extends RequestVo {
	private SubmitFlightOrderRequestData2 data;

	public SubmitFlightOrderRequestData2 getData() {
		return data;
	}

	public SubmitFlightOrderRequestVo2 setData(SubmitFlightOrderRequestData2 data) {
		this.data = data;
		return this;
	}
}
