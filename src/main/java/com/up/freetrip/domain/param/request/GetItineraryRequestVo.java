/*
 * Builds a deprecated GET request for one itinerary by itinerary ID and user ID, and names
 * getItinerary in the inherited mth field.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

@Deprecated
public class GetItineraryRequestVo extends RequestVo {
	/**
	 * 获取行程 Request
	 * 
	 */
	public static class GetItineraryRequestData {
		/**
		 * Neither ID has an initializer, so both start at 0.
		 */
		public long itId;
		public long uid;
	}

	public GetItineraryRequestData data;

	public GetItineraryRequestVo() {
		this.method = "GET";
		this.uri = "/itinerary/item";
		this.mth = "getItinerary";
	}
}
