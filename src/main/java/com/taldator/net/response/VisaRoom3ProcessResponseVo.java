/*
 * Adds to ResponseVo one ZiLiaoShouJiResponseData payload, which stays null until setData is
 * called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaRoom3ProcessResponseVo extends ResponseVo{
	private ZiLiaoShouJiResponseData data;

	public ZiLiaoShouJiResponseData getData() {
		return data;
	}

	public void setData(ZiLiaoShouJiResponseData data) {
		this.data = data;
	}
	
}
