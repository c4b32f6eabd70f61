/*
 * Adds a SubmitHotelOrderResponseData payload to the ResponseVo envelope. setData returns
 * SubmitHotelOrderResponseVo.this, the same object as this, so calls can be chained.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

public class SubmitHotelOrderResponseVo extends ResponseVo {

	private SubmitHotelOrderResponseData data;

	public SubmitHotelOrderResponseData getData() {
		return data;
	}

	public SubmitHotelOrderResponseVo setData(SubmitHotelOrderResponseData data) {
		this.data = data;
		return SubmitHotelOrderResponseVo.this;
	}
}
