/*
 * Extends ResponseVo with a GetPersonMeterialResultResponseData payload, which is null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetPersonMeterialResultResponseVo extends ResponseVo {
	
	private GetPersonMeterialResultResponseData data;

	public GetPersonMeterialResultResponseData getData() {
		return data;
	}

	public void setData(GetPersonMeterialResultResponseData data) {
		this.data = data;
	}

}
