/*
 * Adds a ProductListResponseData payload to the ResponseVo envelope; reach the products through
 * getData().getProductList().
 */
package com.taldator.net.response.product;

import com.taldator.net.parent.response.ResponseVo;

public class ProductListResponseVo extends ResponseVo{
    private ProductListResponseData data;

    public ProductListResponseData getData() {
		return data;
	}

	public void setData(ProductListResponseData data) {
		this.data = data;
	}
}
