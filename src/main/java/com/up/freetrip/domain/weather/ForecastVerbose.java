/*
 * Holds one entry of a forecast: a time, a week label, an icon and the day, minimum, maximum,
 * pressure and humidity values. The numeric fields are boxed, so each stays null until its setter
 * runs, and each numeric getter turns that null into -1.
 */
package com.up.freetrip.domain.weather;

import com.up.freetrip.domain.FreeTrip;

/**
 * The forecast verbose inside of forecast.
 * 
 */
public class ForecastVerbose extends FreeTrip {

	/**
	 * Stays null until setDateTime is called; the setter takes a primitive, so once set the field
	 * can't go back to null.
	 */
	private Long dateTime;

	private String week;

	/** Forecast icon ID */
	private Long iconId;

	/** Forecast icon */
	private String icon;

	/** Daytime weather condition */
	private Float day;

	/** Forecast minimum temperature */
	private Float min;

	/** Forecast maximum temperature */
	private Float max;

	/** The atmospheric pressure */
	private Float pressure;

	/** Humidity */
	private Float humidity;

	/**
	 * Returns -1 while the time was never set; the other numeric getters below follow the same
	 * rule.
	 */
	public long getDateTime() {
		return dateTime == null ? -1 : dateTime;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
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

	public float getDay() {
		return day == null ? -1 : day;
	}

	public void setDay(float day) {
		this.day = day;
	}

	public float getMin() {
		return min == null ? -1 : min;
	}

	public void setMin(float min) {
		this.min = min;
	}

	public float getMax() {
		return max == null ? -1 : max;
	}

	public void setMax(float max) {
		this.max = max;
	}

	public float getPressure() {
		return pressure == null ? -1 : pressure;
	}

	public void setPressure(float pressure) {
		this.pressure = pressure;
	}

	public float getHumidity() {
		return humidity == null ? -1 : humidity;
	}

	public void setHumidity(float humidity) {
		this.humidity = humidity;
	}

}
