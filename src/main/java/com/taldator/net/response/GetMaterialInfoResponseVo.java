/*
 * Adds a MaterialInfoResponseData payload to ResponseVo. The payload is null until setData assigns
 * it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetMaterialInfoResponseVo extends ResponseVo{
	
	private MaterialInfoResponseData data;

	public MaterialInfoResponseData getData() {
		return data;
	}

	public void setData(MaterialInfoResponseData data) {
		this.data = data;
	}

}
