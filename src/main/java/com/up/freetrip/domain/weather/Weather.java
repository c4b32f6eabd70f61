/*
 * Holds the current temperature and weather icon; the numeric fields stay null until set, and
 * their getters return -1 in that case.
 */
package com.up.freetrip.domain.weather;

import com.up.freetrip.domain.FreeTrip;

/**
 * The current weather
 * 
 */
public class Weather extends FreeTrip {

	/** Temperature */
	private Float tmp;

	/** Weather icon ID */
	private Long iconId;

	/** Weather icon */
	private String icon;

	public float getTmp() {
		return tmp == null ? -1 : tmp;
	}

	public void setTmp(float tmp) {
		this.tmp = tmp;
	}

	public long getIconId() {
		return iconId == null ? -1 : iconId;
	}

	public void setIconId(long iconId) {
		this.iconId = iconId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
