/*
 * Extends ResponseVo with a plain string data payload, exposed through a getter and a setter.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ModifyTravelersResponseVo extends ResponseVo {

	String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
