/*
 * Adds a single ProductResponseData payload to the ResponseVo envelope through one settable data
 * field.
 */
package com.taldator.net.response.product;

import com.taldator.net.parent.response.ResponseVo;

public class ProductResponseVo extends ResponseVo {

	private ProductResponseData data;

	public ProductResponseData getData() {
		return data;
	}

	public void setData(ProductResponseData data) {
		this.data = data;
	}
}
