/*
 * Builds a GET request for hot city data keyed by a single city ID, which starts at -1.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class HotCityRequestVo extends RequestVo {

public static class HotCityRequestData {
		
		/**
		 * 城市ID 
		 */
		public long city_id = -1;
	}

	/**
	 * 请求数据
	 */
	public HotCityRequestVo.HotCityRequestData data;

	/**
	 * data stays null until the caller assigns it.
	 */
	public HotCityRequestVo() {
		this.method = "GET";
		this.uri = "/city/city/hot";
	}
	
}
