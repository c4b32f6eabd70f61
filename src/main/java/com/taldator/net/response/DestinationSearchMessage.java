/*
 * Groups destination search matches into a country list and a city list, each held separately with
 * plain accessors. Either list is null when it was never set, so callers must check before
 * iterating.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class DestinationSearchMessage {
	private ArrayList<DestinationSearchCountry> countrylist;
	private ArrayList<DestinationSearchCity>    citylist;
	
	
	public ArrayList<DestinationSearchCountry> getCountrylist() {
		return countrylist;
	}
	public void setCountrylist(ArrayList<DestinationSearchCountry> countrylist) {
		this.countrylist = countrylist;
	}
	public ArrayList<DestinationSearchCity> getCitylist() {
		return citylist;
	}
	public void setCitylist(ArrayList<DestinationSearchCity> citylist) {
		this.citylist = citylist;
	}
	
	
	
	
	
}
