/*
 * Extends ResponseVo with one NewZealandVisaResponseData field, which is read and written through
 * a plain getter and setter.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewZealandVisaResponseVo extends ResponseVo {


	private NewZealandVisaResponseData data;

	public NewZealandVisaResponseData getData() {
		return data;
	}

	public void setData(NewZealandVisaResponseData data) {
		this.data = data;
	}

	
	
}
