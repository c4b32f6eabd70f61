/*
 * Extends ResponseVo with a data field of type VisaRoomExpressInfoResponseData, null until setData
 * assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaRoomExpressInfoResponseVo extends ResponseVo {
	private VisaRoomExpressInfoResponseData data;

	public VisaRoomExpressInfoResponseData getData() {
		return data;
	}

	public void setData(VisaRoomExpressInfoResponseData data) {
		this.data = data;
	}
}
