/*
 * Extends ResponseVo and carries its data as a bare ArrayList of CountryAndCityBanner, not wrapped
 * in CountryAndCityResponseData; the getter returns the stored list reference.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class CountryAndCityResponseVo extends ResponseVo {
	private ArrayList<CountryAndCityBanner> data;

	public ArrayList<CountryAndCityBanner> getData() {
		return data;
	}

	public void setData(ArrayList<CountryAndCityBanner> data) {
		this.data = data;
	}
}
