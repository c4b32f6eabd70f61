/*
 * RequestVo that holds a HallGetClientInfoByIdRequestData payload, reached only through getData
 * and setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class HallGetClientInfoByIdRequestVo extends RequestVo{
	private HallGetClientInfoByIdRequestData data;

	public HallGetClientInfoByIdRequestData getData() {
		return data;
	}

	public void setData(HallGetClientInfoByIdRequestData data) {
		this.data = data;
	}
}
