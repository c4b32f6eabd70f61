/*
 * Adds to ResponseVo one VisaRoomDataResponse payload, which stays null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaRoomDataResponseVo extends ResponseVo{
	private VisaRoomDataResponse data;
	public VisaRoomDataResponse getData() {
		return data;
	}

	public void setData(VisaRoomDataResponse data) {
		this.data = data;
	}
}
