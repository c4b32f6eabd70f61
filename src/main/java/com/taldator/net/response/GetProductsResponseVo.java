/*
 * Wraps the products reply. The inherited ResponseVo part carries the shared fields, and data
 * holds one GetProductsResponseData, which is null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetProductsResponseVo extends ResponseVo {
	
	private GetProductsResponseData data;

	public GetProductsResponseData getData() {
		return data;
	}

	public void setData(GetProductsResponseData data) {
		this.data = data;
	}

}
