/*
 * Extends ResponseVo with a ThemeActiveRecommendationInfoListResponseData payload, so the theme
 * list is reached through getData().getThemeList().
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ThemeActiveRecommendationInfoResponseVo extends ResponseVo {
	private ThemeActiveRecommendationInfoListResponseData data;

	public ThemeActiveRecommendationInfoListResponseData getData() {
		return data;
	}

	public void setData(ThemeActiveRecommendationInfoListResponseData data) {
		this.data = data;
	}
	
}
