/*
 * Wraps a NewVisaRoomVisapersonResponse payload in a ResponseVo subclass; data stays null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewVisaRoomVisapersonResponseVo extends ResponseVo {

	private NewVisaRoomVisapersonResponse data;

	public NewVisaRoomVisapersonResponse getData() {
		return data;
	}

	public void setData(NewVisaRoomVisapersonResponse data) {
		this.data = data;
	}

}
