/*
 * A trace-information reply wrapper holding one TraceInfoResponseData in data, with the shared
 * fields coming from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetTraceInfoResponseVo extends ResponseVo {
	private TraceInfoResponseData data;

	public TraceInfoResponseData getData() {
		return data;
	}

	public void setData(TraceInfoResponseData data) {
		this.data = data;
	}
}
