/*
 * Extends ResponseVo with data of type CreateVisaResponseData, stored as given and null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @ 描述   签证接口 Vo
 *
 */

public class CreateVisaResponseVo extends ResponseVo {
	private CreateVisaResponseData data;

	public CreateVisaResponseData getData() {
		return data;
	}

	public void setData(CreateVisaResponseData data) {
		this.data = data;
	}
	
}
