/*
 * Wraps one ArrayList of CountryAndCityBanner entries; getList returns the stored list itself, so
 * changes made through it show in this object.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 国家城市返回data对象
 */
public class CountryAndCityResponseData {
	private ArrayList<CountryAndCityBanner> list;

	public ArrayList<CountryAndCityBanner> getList() {
		return list;
	}

	public void setList(ArrayList<CountryAndCityBanner> list) {
		this.list = list;
	}
}
