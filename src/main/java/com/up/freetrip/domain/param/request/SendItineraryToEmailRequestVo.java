/*
 * Builds a GET request to the itinerary email proxy path that carries an itinerary path, an
 * address and a channel, and names sendItineraryToEmail in mth.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class SendItineraryToEmailRequestVo extends RequestVo {

	/**
	 * 行程发送到 eMail Request
	 */
	public static class SendItineraryToEmailRequestData {
		public String itineraryPath;
		public String address;
		/**
		 * The strings start as null and the channel starts at 0 until they are assigned.
		 */
		public int channelFrom;
	}

	public SendItineraryToEmailRequestData data;

	public SendItineraryToEmailRequestVo() {
		
		this.uri = "/itinerary/sendToEmail/proxy";
		this.method = "GET";
		this.mth = "sendItineraryToEmail";
		
	}

}
