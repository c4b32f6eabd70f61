/*
 * Wraps a list of LikelyProductData; getProductList returns the stored list itself, so changes
 * made through it alter this object.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class LikelyProductResponseData {
	
	private ArrayList<LikelyProductData> productList;

	public ArrayList<LikelyProductData> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<LikelyProductData> productList) {
		this.productList = productList;
	}
	
	
}
