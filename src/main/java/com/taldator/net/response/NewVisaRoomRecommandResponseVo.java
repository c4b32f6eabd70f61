/*
 * Wraps a NewVisaRoomRecommandResponse payload in a ResponseVo subclass; data is null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewVisaRoomRecommandResponseVo extends ResponseVo {
	
	private NewVisaRoomRecommandResponse data;

	public NewVisaRoomRecommandResponse getData() {
		return data;
	}

	public void setData(NewVisaRoomRecommandResponse data) {
		this.data = data;
	}
	

}
