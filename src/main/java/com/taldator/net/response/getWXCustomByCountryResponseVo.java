/*
 * Extends ResponseVo with a getWXCustomByCountryResponseData payload in data, null until setData
 * assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class getWXCustomByCountryResponseVo extends ResponseVo {
	private getWXCustomByCountryResponseData data;
	public getWXCustomByCountryResponseData getData() {
		return data;
	}
	public void setData(getWXCustomByCountryResponseData data) {
		this.data = data;
	}

	 
}
