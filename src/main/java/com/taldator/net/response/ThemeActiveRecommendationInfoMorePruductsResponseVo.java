/*
 * Extends ResponseVo with a ThemeActiveRecommendationInfoMorePruductsResponseData payload, so
 * products are reached through getData().getProductList(), which throws NullPointerException if
 * data was never set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ThemeActiveRecommendationInfoMorePruductsResponseVo extends ResponseVo {
	private ThemeActiveRecommendationInfoMorePruductsResponseData data;

	public ThemeActiveRecommendationInfoMorePruductsResponseData getData() {
		return data;
	}

	public void setData(ThemeActiveRecommendationInfoMorePruductsResponseData data) {
		this.data = data;
	}

}
