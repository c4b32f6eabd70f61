/*
 * Wraps a SubmitFlightOrderRequestData payload through a getter and a void setter, unlike
 * SubmitFlightOrderRequestVo2.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SubmitFlightOrderRequestVo extends RequestVo {
	private SubmitFlightOrderRequestData data;

	public SubmitFlightOrderRequestData getData() {
		return data;
	}

	public void setData(SubmitFlightOrderRequestData data) {
		this.data = data;
	}
}
