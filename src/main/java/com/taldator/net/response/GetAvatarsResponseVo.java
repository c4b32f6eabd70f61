/*
 * Extends ResponseVo with an AvartarsResponseData payload that is null until setData stores one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetAvatarsResponseVo extends ResponseVo {
	private AvartarsResponseData data;
	
	public AvartarsResponseData getData() {
		return data;
	}

	public void setData(AvartarsResponseData data) {
		this.data = data;
	}
}
