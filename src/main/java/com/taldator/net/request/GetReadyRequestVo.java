/*
 * Request wrapper holding a GetReadyRequestData payload; the data field starts null and is set
 * only through setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetReadyRequestVo extends RequestVo{

	private GetReadyRequestData data ;

	public GetReadyRequestData getData() {
		return data;
	}

	public void setData(GetReadyRequestData data) {
		this.data = data;
	}
	
}
