/*
 * Request wrapper holding a CityPositionProRequestData payload together with the envelope fields
 * inherited from RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CityPositionProRequestVo extends RequestVo {

	private CityPositionProRequestData data;

	public CityPositionProRequestData getData() {
		return data;
	}

	public void setData(CityPositionProRequestData data) {
		this.data = data;
	}

}
