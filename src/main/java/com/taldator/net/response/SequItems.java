/*
 * Holds a type code and its display name as two Strings that are set separately and never checked
 * against each other.
 */
package com.taldator.net.response;

public class SequItems {
	/**
	 * 签证类型
	 * 01 标准
	 * 02 加急
	 * 03 特急
	 */
	private String sequ_type;
	private String sequ_name;
	
	public String getSequ_type() {
		return sequ_type;
	}
	public void setSequ_type(String sequ_type) {
		this.sequ_type = sequ_type;
	}
	public String getSequ_name() {
		return sequ_name;
	}
	public void setSequ_name(String sequ_name) {
		this.sequ_name = sequ_name;
	}
}
