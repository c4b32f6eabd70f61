/*
 * Request envelope carrying a DayTourProductListData query alongside the shared RequestVo fields,
 * with a plain getter and void setter.
 */
package com.taldator.net.request.product;

import com.taldator.net.parent.request.RequestVo;

public class DayTourProductListRequestVo extends RequestVo {
	private DayTourProductListData data;

	public DayTourProductListData getData() {
		return data;
	}

	public void setData(DayTourProductListData data) {
		this.data = data;
	}
}
