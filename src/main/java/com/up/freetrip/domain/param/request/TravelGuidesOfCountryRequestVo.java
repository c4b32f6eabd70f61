/*
 * Builds a GET request for the travel guides of a country, paged by start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/** 
* Description 根据国家获取攻略数据
*/
public class TravelGuidesOfCountryRequestVo extends RequestVo {

	/**
	 * Each field starts at -1 until the caller assigns it.
	 */
	public static class TravelGuidesOfCountryRequestData  {
		/**
		 * 国家ID
		 */
		public long countryId= -1;
		
		/**
		 * 起始位置
		 */
		public long start = -1;
		
		/**
		 * 获取攻略数量
		 */
		public int count = -1;
		
		
	}
	
	public TravelGuidesOfCountryRequestData data;
	
	/**
	 * data stays null; only uri and method are set.
	 */
	public TravelGuidesOfCountryRequestVo() {
		this.method = "GET";
		this.uri = "/guide/list/country";
	}
}
