/*
 * Wraps a CreateXiaoNengOrderRequestData payload in a RequestVo envelope, exposed only through
 * getData and setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CreateXiaoNengOrderRequestVo extends RequestVo {
	
	private CreateXiaoNengOrderRequestData data;

	public CreateXiaoNengOrderRequestData getData() {
		return data;
	}

	public void setData(CreateXiaoNengOrderRequestData data) {
		this.data = data;
	}
}
