/*
 * Serializable holder for one themeList. The getter returns the stored list itself, and
 * serialization succeeds only if that list and its elements are serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class ThemeActiveRecommendationInfoListResponseData implements Serializable {
	private List<ThemeActiveRecommendationInfoResponseData> themeList;

	public List<ThemeActiveRecommendationInfoResponseData> getThemeList() {
		return themeList;
	}

	public void setThemeList(List<ThemeActiveRecommendationInfoResponseData> themeList) {
		this.themeList = themeList;
	}
}
