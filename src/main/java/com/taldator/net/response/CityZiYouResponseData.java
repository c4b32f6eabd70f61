/*
 * Holds a list of CityZiYouResponse entries; getCitys returns the stored list itself, or null if
 * it was never set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class CityZiYouResponseData {

	private ArrayList<CityZiYouResponse> citys;

	public ArrayList<CityZiYouResponse> getCitys() {
		return citys;
	}

	public void setCitys(ArrayList<CityZiYouResponse> citys) {
		this.citys = citys;
	}
}
