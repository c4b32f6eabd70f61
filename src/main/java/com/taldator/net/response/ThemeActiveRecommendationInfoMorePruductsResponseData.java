/*
 * Serializable holder for one productList. The getter returns the stored list itself, and
 * serialization succeeds only if that list and its elements are serializable too.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class ThemeActiveRecommendationInfoMorePruductsResponseData implements Serializable {

	private List<ThemeActiveRecommendationInfoMorePruducts> productList;

	public List<ThemeActiveRecommendationInfoMorePruducts> getProductList() {
		return productList;
	}

	public void setProductList(List<ThemeActiveRecommendationInfoMorePruducts> productList) {
		this.productList = productList;
	}

}
