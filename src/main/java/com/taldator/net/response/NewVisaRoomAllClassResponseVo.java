/*
 * Wraps a NewVisaRoomAllClassResponse payload in a ResponseVo subclass; data is null until setData
 * is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewVisaRoomAllClassResponseVo extends ResponseVo {

	private NewVisaRoomAllClassResponse data;

	public NewVisaRoomAllClassResponse getData() {
		return data;
	}

	public void setData(NewVisaRoomAllClassResponse data) {
		this.data = data;
	}

}
