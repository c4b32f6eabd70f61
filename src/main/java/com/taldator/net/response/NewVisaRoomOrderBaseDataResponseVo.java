/*
 * Wraps a NewVisaRoomOrderBaseDataResponse payload in a ResponseVo subclass; getData returns null
 * until setData stores a value.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewVisaRoomOrderBaseDataResponseVo extends ResponseVo {

	private NewVisaRoomOrderBaseDataResponse data;

	public NewVisaRoomOrderBaseDataResponse getData() {
		return data;
	}

	public void setData(NewVisaRoomOrderBaseDataResponse data) {
		this.data = data;
	}

}
