/*
 * Response envelope for express trace lookups, holding a TraceInfoResponseData payload beside the
 * inherited fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetHall_GetExpressTraceInfoResponseVo extends ResponseVo {
	private TraceInfoResponseData data;

	public TraceInfoResponseData getData() {
		return data;
	}

	public void setData(TraceInfoResponseData data) {
		this.data = data;
	}



}
