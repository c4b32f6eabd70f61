/*
 * Carries two separate country lists, delta_country_list of ContinentCountry and
 * recommend_country_list of StoreCountry, each with a plain getter and setter.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 国家推荐
 */
public class CountrysResponseData {

	/**
	 * The two lists are independent; either can be null or empty without affecting the other.
	 */
	private ArrayList<ContinentCountry> delta_country_list;
	private ArrayList<StoreCountry> recommend_country_list;

	public ArrayList<ContinentCountry> getDelta_country_list() {
		return delta_country_list;
	}

	public void setDelta_country_list(ArrayList<ContinentCountry> delta_country_list) {
		this.delta_country_list = delta_country_list;
	}

	public ArrayList<StoreCountry> getRecommend_country_list() {
		return recommend_country_list;
	}

	public void setRecommend_country_list(ArrayList<StoreCountry> recommend_country_list) {
		this.recommend_country_list = recommend_country_list;
	}

}
