/*
 * Extends ResponseVo with an AddPassengerResponseData payload that stays null until setData is
 * called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetAddPassengerResponseVo extends ResponseVo {
	private AddPassengerResponseData data;

	public AddPassengerResponseData getData() {
		return data;
	}

	public void setData(AddPassengerResponseData data) {
		this.data = data;
	}

}
