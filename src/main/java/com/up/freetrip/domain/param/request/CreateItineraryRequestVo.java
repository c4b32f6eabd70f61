/*
 * Builds a GET request to the itinerary create proxy path and names createItinerary in the
 * inherited mth field. Its payload holds user and journey IDs, a channel and flight JSON strings.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 智能生成行程Vo <br>
 * 
 */
public class CreateItineraryRequestVo extends RequestVo {
	
	public static class CreateItineraryRequestData {
        /**
         * Both IDs start at -1 until the caller sets them.
         */
        public long userId = -1;
		
		/**
		 * 显示数据库中的字段
		 */
		public long journeyId = -1;
		
		@Deprecated
		public String jsonJourney;
		
		public int channelFrom;
		/**
		 * 去程航班 json串
		 */
		public String arrAirLine;
		/**
		 * 返程航班json串
		 */
		public String retAirLine;
	}
	
	public CreateItineraryRequestData data;
	
	/**
	 * Besides uri and method, this constructor also sets mth.
	 */
	public CreateItineraryRequestVo() {
		this.method = "GET";
		this.uri = "/itinerary/create/proxy";
		this.mth = "createItinerary";
	}
	
}
