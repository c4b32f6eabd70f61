/*
 * Wraps a TravelManagerVisaData payload, a type from the response package, as the data of a
 * RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.response.TravelManagerVisaData;

public class CreateVisaRequestVo extends RequestVo {

	private TravelManagerVisaData		data;

	public TravelManagerVisaData getData() {
		return data;
	}

	public void setData(TravelManagerVisaData data) {
		this.data = data;
	}

}
