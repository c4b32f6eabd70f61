/*
 * Extends ResponseVo with a ClassifyResponseData payload that is null until setData stores one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetClassifyResponseVo extends ResponseVo {
	private ClassifyResponseData data;

	public ClassifyResponseData getData() {
		return data;
	}

	public void setData(ClassifyResponseData data) {
		this.data = data;
	}

}
