/*
 * Extends ResponseVo with a single TravelListsResponseItem as its payload, stored and returned
 * unchanged by reference.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelDetailResponseVo extends ResponseVo {
	private TravelListsResponseItem data;

	public TravelListsResponseItem getData() {
		return data;
	}

	public void setData(TravelListsResponseItem data) {
		this.data = data;
	}

	
}
