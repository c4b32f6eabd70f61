/*
 * ResponseVo subclass whose data payload is a GetInterviewResponseData. The payload stays null
 * until setData runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetInterviewResponseVo extends ResponseVo {

	private GetInterviewResponseData data;

	public GetInterviewResponseData getData() {
		return data;
	}

	public void setData(GetInterviewResponseData data) {
		this.data = data;
	}
	
}
