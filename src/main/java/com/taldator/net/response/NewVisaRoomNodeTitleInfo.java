/*
 * Holds countdown values as four Strings: a day count, a total, a unit and a content text. They
 * are neither parsed nor linked, so a caller comparing the two counts must parse both first, for
 * example 3 against 10, and must handle null or non-numeric text itself.
 */
package com.taldator.net.response;

public class NewVisaRoomNodeTitleInfo {
	
	private String count_down_days;
	private String count_down_total_days;
	private String count_down_unit;
	private String countdown_content;
	
	public String getCount_down_days() {
		return count_down_days;
	}
	public void setCount_down_days(String count_down_days) {
		this.count_down_days = count_down_days;
	}
	public String getCount_down_total_days() {
		return count_down_total_days;
	}
	public void setCount_down_total_days(String count_down_total_days) {
		this.count_down_total_days = count_down_total_days;
	}
	public String getCount_down_unit() {
		return count_down_unit;
	}
	public void setCount_down_unit(String count_down_unit) {
		this.count_down_unit = count_down_unit;
	}
	public String getCountdown_content() {
		return countdown_content;
	}
	public void setCountdown_content(String countdown_content) {
		this.countdown_content = countdown_content;
	}
}
