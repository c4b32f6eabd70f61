/*
 * Wraps an ArrayList of RecommendFreeTripData under productList, which stays null until set; the
 * getter returns that same list.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class RecommendFreeTripResponseData {
	private ArrayList<RecommendFreeTripData> productList;

	public ArrayList<RecommendFreeTripData> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<RecommendFreeTripData> productList) {
		this.productList = productList;
	}
}
