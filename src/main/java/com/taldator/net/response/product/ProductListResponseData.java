/*
 * Wraps the product list of a response. The list is stored as given, so an unset list reads as
 * null rather than empty.
 */
package com.taldator.net.response.product;

import java.io.Serializable;
import java.util.List;

public class ProductListResponseData implements Serializable{
	private List<ProductResponseData> productList;//产品列表

	public List<ProductResponseData> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductResponseData> productList) {
		this.productList = productList;
	}
}
