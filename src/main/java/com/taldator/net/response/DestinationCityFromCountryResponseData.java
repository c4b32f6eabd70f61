/*
 * Holds the destinations under a city as a list of DestinationCityData named countryList, with
 * plain accessors; the list is null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 
 * 获取 城市下的目的地  Data ==> 目的地 查询更多  目的地 分享
 * 
 */

public class DestinationCityFromCountryResponseData {
	private ArrayList<DestinationCityData> countryList;

	public ArrayList<DestinationCityData> getCountryList() {
		return countryList;
	}

	public void setCountryList(ArrayList<DestinationCityData> countryList) {
		this.countryList = countryList;
	}
	
	
}
