/*
 * Serializable holder for two text values, NameCn and CityCode. Each is private and is reached
 * only through its own getter and setter, and both start as null.
 */
package com.taldator.net.response.search;

import java.io.Serializable;

public class HotCityList implements Serializable{
	private String NameCn;
	private String CityCode;
	public String getNameCn() {
		return NameCn;
	}
	public void setNameCn(String nameCn) {
		NameCn = nameCn;
	}
	public String getCityCode() {
		return CityCode;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	
}
