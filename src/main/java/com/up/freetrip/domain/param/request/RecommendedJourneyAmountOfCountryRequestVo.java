/*
 * Builds a GET request for the number of recommended journeys in one country.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class RecommendedJourneyAmountOfCountryRequestVo extends RequestVo {
	
	/**
	 * 请求数据体
	 * 
	 */
	public static class RecommendedJourneyAmountOfCountryRequestData {
		/**
		 * Starts at -1 until the caller sets the country.
		 */
		public long countryId = -1;
		
	}
	
	/**
	 * 请求信息，参见 {@link RecommendedJourneyAmountOfCountryRequestData}
	 */
	public RecommendedJourneyAmountOfCountryRequestData data;
	
	/**
	 * Sets only uri and method; data stays null until the caller assigns it.
	 */
	public RecommendedJourneyAmountOfCountryRequestVo() {
		
		this.method = "GET";
		this.uri = "/journey/amount/recommend/country";
	}
	
}
