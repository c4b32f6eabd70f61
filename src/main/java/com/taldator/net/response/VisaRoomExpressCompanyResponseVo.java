/*
 * Extends ResponseVo with one data field holding a VisaRoomExpressCompanyData, which stays null
 * until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaRoomExpressCompanyResponseVo extends ResponseVo {
	private VisaRoomExpressCompanyData data;

	public VisaRoomExpressCompanyData getData() {
		return data;
	}

	public void setData(VisaRoomExpressCompanyData data) {
		this.data = data;
	}

}
