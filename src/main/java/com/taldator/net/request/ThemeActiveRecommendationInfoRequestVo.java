/*
 * Wraps a ThemeActiveRecommendationInfoRequestData payload in a RequestVo subclass through a plain
 * getter and a void setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ThemeActiveRecommendationInfoRequestVo extends RequestVo {
	
	private ThemeActiveRecommendationInfoRequestData data;

	public ThemeActiveRecommendationInfoRequestData getData() {
		return data;
	}

	public void setData(ThemeActiveRecommendationInfoRequestData data) {
		this.data = data;
	}
	
}
