/*
 * Statistics for one theme: adds a theme id to the fields inherited from BaseStatistics.
 */
package com.up.freetrip.domain.account.analyze;

/**
 * 主题纬度统计
 */
public class ThemeStat extends BaseStatistics {

	private long themeId;		// 主题Id

	// constructor 
	public ThemeStat() {
		super();
	}

	// getter and setter
	public long getThemeId() {
		return themeId;
	}

	public void setThemeId(long themeId) {
		this.themeId = themeId;
	}


}
