/*
 * Wraps a NewVisaRoomDataResponse payload in a ResponseVo subclass; data is null until setData
 * runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewVisaRoomDataResponseVo extends ResponseVo {

	private NewVisaRoomDataResponse data;

	public NewVisaRoomDataResponse getData() {
		return data;
	}

	public void setData(NewVisaRoomDataResponse data) {
		this.data = data;
	}

}
