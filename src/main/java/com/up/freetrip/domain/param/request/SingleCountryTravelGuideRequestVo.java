/*
 * Builds a GET request for one country travel guide by its ID.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class SingleCountryTravelGuideRequestVo extends RequestVo {

	public static class SingleCountryTravelGuideRequestData {
		/**
		 * Starts at -1 until the caller sets the guide.
		 */
		public long guide_id = -1;
		
	}
	
	public SingleCountryTravelGuideRequestData data;
	
	/**
	 * data stays null until the caller assigns it.
	 */
	public SingleCountryTravelGuideRequestVo() {
		method = "GET";
		uri = "/guide/travel/country/id";
	}
}
