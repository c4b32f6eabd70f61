/*
 * Builds a GET request for the number of POIs of each type in one city.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class POIAmountOfEachTypeRequestVo extends RequestVo {
	
	public static class POIAmountOfEachTypeRequestData  {
		/**
		 * Starts at -1 until the caller sets the city.
		 */
		public long cityId = -1;
	}
	
	/**
	 * 请求数据
	 */
	public POIAmountOfEachTypeRequestData data;
	
	public POIAmountOfEachTypeRequestVo() {
		
		this.uri = "/spot/poi/amount/EachType";
		this.method = "GET";
	}
}
