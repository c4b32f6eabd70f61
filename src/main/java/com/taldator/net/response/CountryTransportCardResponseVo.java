/*
 * Extends ResponseVo with one CountryTransportCardResponseData payload; getData returns null until
 * setData stores a value.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 交通卡
 */
public class CountryTransportCardResponseVo extends ResponseVo {

	private CountryTransportCardResponseData data;

	public CountryTransportCardResponseData getData() {
		return data;
	}

	public void setData(CountryTransportCardResponseData data) {
		this.data = data;
	}

}
