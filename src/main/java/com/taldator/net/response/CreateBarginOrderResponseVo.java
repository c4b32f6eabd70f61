/*
 * Extends ResponseVo with a data field of type CreateBarginOrderResponseData, whose only content
 * is the temporary bargain order number.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 创建议价下单接口
 *         
 */

public class CreateBarginOrderResponseVo extends ResponseVo {
	private CreateBarginOrderResponseData data;

	public CreateBarginOrderResponseData getData() {
		return data;
	}

	public void setData(CreateBarginOrderResponseData data) {
		this.data = data;
	}
	
}
