/*
 * Adds a HotelListResponseData payload to the ResponseVo envelope, using plain private-field
 * accessors.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

public class HotelListResponseVo extends ResponseVo{

	private HotelListResponseData data;

	public HotelListResponseData getData() {
		return data;
	}

	public void setData(HotelListResponseData data) {
		this.data = data;
	}
}
