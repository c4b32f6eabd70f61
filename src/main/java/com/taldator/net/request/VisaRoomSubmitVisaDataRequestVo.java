/*
 * Extends RequestVo with a VisaRoomSubmitVisaData payload behind a private field, getter and
 * setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaRoomSubmitVisaDataRequestVo extends RequestVo {

	private VisaRoomSubmitVisaData data;

	public VisaRoomSubmitVisaData getData() {
		return data;
	}

	public void setData(VisaRoomSubmitVisaData data) {
		this.data = data;
	}
	
}
