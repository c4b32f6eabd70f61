/*
 * Wraps a CountrysRequestData payload in a RequestVo; getData returns null until setData has run.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetCountrysRequestVo extends RequestVo {

	private CountrysRequestData data;

	public CountrysRequestData getData() {
		return data;
	}

	public void setData(CountrysRequestData data) {
		this.data = data;
	}
}
