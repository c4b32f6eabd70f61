/*
 * ResponseVo subclass whose payload is a single VisaExpressExtra object held in data, exposed only
 * through a getter and setter.
 */
package com.taldator.net.response.order;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaExpressNoteResponseVo extends ResponseVo {
	private VisaExpressExtra data;

	public VisaExpressExtra getData() {
		return data;
	}

	public void setData(VisaExpressExtra data) {
		this.data = data;
	}
}
