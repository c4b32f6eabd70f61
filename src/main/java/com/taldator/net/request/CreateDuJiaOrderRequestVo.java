/*
 * Request wrapper carrying a CreateDuJiaOrderRequestData payload with the inherited timestamp,
 * nonce and trace id.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CreateDuJiaOrderRequestVo extends RequestVo{
	private CreateDuJiaOrderRequestData data;

	public CreateDuJiaOrderRequestData getData() {
		return data;
	}

	public void setData(CreateDuJiaOrderRequestData data) {
		this.data = data;
	}

}
