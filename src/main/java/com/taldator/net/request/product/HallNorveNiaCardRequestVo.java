/*
 * Request envelope that pairs the shared RequestVo fields with a HallNorveNiaCardRequestData
 * payload through a plain getter and void setter.
 */
package com.taldator.net.request.product;

import com.taldator.net.parent.request.RequestVo;

public class HallNorveNiaCardRequestVo extends RequestVo {
	
	private HallNorveNiaCardRequestData data;

	public HallNorveNiaCardRequestData getData() {
		return data;
	}

	public void setData(HallNorveNiaCardRequestData data) {
		this.data = data;
	}
	
}
