/*
 * Wraps a ShoppingMainRequestData payload; the field is public, so callers can bypass getData and
 * setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ShoppingMainRequestVo extends RequestVo {

	public ShoppingMainRequestData data;

	public ShoppingMainRequestData getData() {
		return data;
	}

	public void setData(ShoppingMainRequestData data) {
		this.data = data;
	}
}
