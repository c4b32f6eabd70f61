/*
 * Wraps a TravelManagerPassportData payload imported from the response package, so this request
 * reuses a response type as its body.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.response.TravelManagerPassportData;

public class TravelManagerPassportRequest extends RequestVo{
	private TravelManagerPassportData data;

	public TravelManagerPassportData getData() {
		return data;
	}

	public void setData(TravelManagerPassportData data) {
		this.data = data;
	}
	
}
