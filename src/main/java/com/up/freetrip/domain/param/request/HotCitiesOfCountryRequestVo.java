/*
 * Builds a GET request for the hot cities of a country, named by a country code string rather than
 * an ID, and paged by start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class HotCitiesOfCountryRequestVo extends RequestVo {

	
	/**
	 * The code has no default and stays null; start and count begin at -1.
	 */
	public static class HotCitiesOfCountryRequestData {
		/**
		 * 国家编码
		 */
		public String country_code;
		/**
		 * 获取城市起始位置
		 */
		public long start = -1;
		/**
		 * 获取城市数量
		 */
		public int count = -1;
	}
	
	public HotCitiesOfCountryRequestData data;
	
	public HotCitiesOfCountryRequestVo() {
		
		this.method = "GET";
		this.uri = "/city/cities/hot";
	}
	
	
}
