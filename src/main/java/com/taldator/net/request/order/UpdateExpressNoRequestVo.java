/*
 * Request envelope carrying an UpdateExpressRequestData payload alongside the shared RequestVo
 * fields; its setter does not return the object.
 */
package com.taldator.net.request.order;

import com.taldator.net.parent.request.RequestVo;

public class UpdateExpressNoRequestVo extends RequestVo {
	private UpdateExpressRequestData data;

	public UpdateExpressRequestData getData() {
		return data;
	}

	public void setData(UpdateExpressRequestData data) {
		this.data = data;
	}
}
