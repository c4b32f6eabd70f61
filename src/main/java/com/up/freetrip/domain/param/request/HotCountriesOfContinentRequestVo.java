/*
 * Builds a GET request for the hot countries of a continent, paged by start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 获取大洲下热门国家
 * 
 */
public class HotCountriesOfContinentRequestVo extends RequestVo {
	
	/**
	 * The continent ID, start and count each start at -1 until they are set.
	 */
	public static class HotCountriesOfContinentRequestData {
		
		/**
		 * 大洲ID
		 */
		public long continentId = -1;
		
		/**
		 * 起始位置
		 */
		public long start = -1;
		
		/**
		 * 获取国家数量
		 */
		public int count = -1;
		
		
	}
	
	public HotCountriesOfContinentRequestData data;
	
	
	/**
	 * Only uri and method are set here; data stays null.
	 */
	public HotCountriesOfContinentRequestVo() {
		
		this.method = "GET";
		this.uri = "/country/list/hot/continent";
	}
	
}
