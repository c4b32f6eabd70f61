/*
 * Holds a CountryTransportCardRequestData in its data field, beside the timestamp, nonce and trace
 * id from RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 当地交通卡接口请求VO
 * 
 *
 */
public class CountryTransportCardRequestVo extends RequestVo {

	private CountryTransportCardRequestData data;

	public CountryTransportCardRequestData getData() {
		return data;
	}

	public void setData(CountryTransportCardRequestData data) {
		this.data = data;
	}

}
