/*
 * Request envelope built on RequestVo that carries one DuJiaOrderDetailRequestData payload, set
 * through setData.
 */
package com.taldator.dujia;

import com.taldator.net.parent.request.RequestVo;

public class DuJiaOrderDetailRequestVo extends RequestVo
{
	private DuJiaOrderDetailRequestData data;

	public DuJiaOrderDetailRequestData getData() {
		return data;
	}

	public void setData(DuJiaOrderDetailRequestData data) {
		this.data = data;
	}
}
