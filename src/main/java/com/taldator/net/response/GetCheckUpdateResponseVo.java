/*
 * Extends ResponseVo with a CheckUpdateResponseData payload, stored by reference and returned
 * unchanged.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetCheckUpdateResponseVo extends ResponseVo{
	
	private CheckUpdateResponseData data;

	public CheckUpdateResponseData getData() {
		return data;
	}

	public void setData(CheckUpdateResponseData data) {
		this.data = data;
	}
	
}
