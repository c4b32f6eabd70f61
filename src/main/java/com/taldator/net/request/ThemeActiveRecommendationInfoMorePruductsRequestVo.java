/*
 * Wraps a ThemeActiveRecommendationInfoMorePruductsRequestData payload in a RequestVo subclass;
 * the data field stays null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ThemeActiveRecommendationInfoMorePruductsRequestVo extends RequestVo {
	
	private ThemeActiveRecommendationInfoMorePruductsRequestData data;

	public ThemeActiveRecommendationInfoMorePruductsRequestData getData() {
		return data;
	}

	public void setData(ThemeActiveRecommendationInfoMorePruductsRequestData data) {
		this.data = data;
	}
	
}
