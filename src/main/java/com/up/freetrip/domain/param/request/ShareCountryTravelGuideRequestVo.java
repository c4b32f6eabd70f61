/*
 * Builds a GET request to the country guide share proxy path, keyed by channel and guide ID, and
 * names shareCountryTravelGuide in mth.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class ShareCountryTravelGuideRequestVo extends RequestVo {
	
	public static class ShareCountryTravelGuideRequestData {
		/**
		 * channel_id starts at 0, while guide_id starts at -1.
		 */
		public int channel_id;
		public long guide_id=-1;
		
	}
	
	public ShareCountryTravelGuideRequestData data;
	
	public ShareCountryTravelGuideRequestVo() {
		
		method = "GET";
		uri = "/guide/travel/country/share/proxy";
		mth = "shareCountryTravelGuide";
	}
}
