/*
 * RequestVo subclass wrapping a ReceiptRequestData payload behind a private field, getter and
 * setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ReceiptRequestVo extends RequestVo {

	private ReceiptRequestData data;
	public ReceiptRequestData getData() {
		return data;
	}

	public void setData(ReceiptRequestData data) {
		this.data = data;
	}

}
