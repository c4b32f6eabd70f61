/*
 * Wraps a TravelManagerDetailData payload in a RequestVo subclass through a plain getter and
 * setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class TravelManagerDetialRequestVo extends RequestVo {
	
	private TravelManagerDetailData data;

	public TravelManagerDetailData getData() {
		return data;
	}

	public void setData(TravelManagerDetailData data) {
		this.data = data;
	}
	
}
