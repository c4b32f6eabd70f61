/*
 * Extends ResponseVo with a StarrResponseData payload that is stored and returned by reference
 * without checks.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class StarrPersonResponseVo extends ResponseVo{
	private StarrResponseData data;

	public StarrResponseData getData() {
		return data;
	}

	public void setData(StarrResponseData data) {
		this.data = data;
	}
}
