/*
 * Attaches a PhysicalResultData payload to ResponseVo. It is null until setData sets it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetPhysicalResultResponseVo extends ResponseVo {
	
	private PhysicalResultData data;

	public PhysicalResultData getData() {
		return data;
	}

	public void setData(PhysicalResultData data) {
		this.data = data;
	}

}
