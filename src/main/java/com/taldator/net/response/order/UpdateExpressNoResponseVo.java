/*
 * ResponseVo subclass whose payload is a single VisaExpressInfo record, exposed through a plain
 * getter and setter.
 */
package com.taldator.net.response.order;

import com.taldator.net.parent.response.ResponseVo;

public class UpdateExpressNoResponseVo extends ResponseVo {
	private VisaExpressInfo data;

	public VisaExpressInfo getData() {
		return data;
	}

	public void setData(VisaExpressInfo data) {
		this.data = data;
	}
}
