/*
 * Request envelope combining the shared RequestVo fields with a SingleItemProductRequestData
 * query, exposed through a plain getter and void setter.
 */
package com.taldator.net.request.product;

import com.taldator.net.parent.request.RequestVo;

public class SingleItemProductRequestVo extends RequestVo {
	private SingleItemProductRequestData data;

	public SingleItemProductRequestData getData() {
		return data;
	}

	public void setData(SingleItemProductRequestData data) {
		this.data = data;
	}

}
