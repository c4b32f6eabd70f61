/*
 * Carries a GetPostTraceInfo_OutResponseData payload on top of ResponseVo. The payload is null
 * until setData assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetPostTraceInfo_OutResponseVo extends ResponseVo {

	private GetPostTraceInfo_OutResponseData data;

	public GetPostTraceInfo_OutResponseData getData() {
		return data;
	}

	public void setData(GetPostTraceInfo_OutResponseData data) {
		this.data = data;
	}

}
