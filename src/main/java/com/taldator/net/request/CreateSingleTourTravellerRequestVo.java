/*
 * Wraps a CreateSingleTourTravellerRequestData payload in a RequestVo; the payload stays null
 * until setData assigns it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CreateSingleTourTravellerRequestVo extends RequestVo {

	private CreateSingleTourTravellerRequestData data;

	public CreateSingleTourTravellerRequestData getData() {
		return data;
	}

	public void setData(CreateSingleTourTravellerRequestData data) {
		this.data = data;
	}
}
