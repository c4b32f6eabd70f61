/*
 * Extends ResponseVo with a data field of type CreateBarginpayResponseData, stored and returned as
 * given, with null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 创建议价支付接口
 *         
 */

public class CreateBarginPayResponseVo extends ResponseVo {
	private CreateBarginpayResponseData data;

	public CreateBarginpayResponseData getData() {
		return data;
	}

	public void setData(CreateBarginpayResponseData data) {
		this.data = data;
	}
	
}
