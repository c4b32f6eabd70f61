/*
 * Wraps a CreateTravelManagerData payload in a RequestVo, reachable only through its getter and
 * setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CreateTravelManagerRequestVo extends RequestVo {

	private CreateTravelManagerData data;

	public CreateTravelManagerData getData() {
		return data;
	}

	public void setData(CreateTravelManagerData data) {
		this.data = data;
	}
}
