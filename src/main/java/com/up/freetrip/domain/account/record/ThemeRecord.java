/*
 * Record tied to one theme: adds a theme id to the fields of BaseRecord; the id is 0 until set.
 */
package com.up.freetrip.domain.account.record;

/**
 * 主题纬度记录
 */
public class ThemeRecord extends BaseRecord {

	private long themeId;		// 主题id

	// getter and setter
	public long getThemeId() {
		return themeId;
	}

	public void setThemeId(long themeId) {
		this.themeId = themeId;
	}

}
