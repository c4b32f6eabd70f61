/*
 * Builds a GET request for the cities of one country with the highest visit rate, paged by a start
 * position and a count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 获取国家下高访问率城市
 * 
 */
public class HighVisitRateCitiesOfCountryRequestVo extends RequestVo {
	
	/**
	 * All three fields start at -1 until the caller assigns them.
	 */
	public static class HighVisitRateCitiesOfCountryRequestData {
		
		/**
		 * 国家ID
		 */
		public long countryId = -1;
		
		/**
		 * 起始位置
		 */
		public long start = -1;
		
		/**
		 * 获取城市数量
		 */
		public int count = -1;
		
		
	}
	
	public HighVisitRateCitiesOfCountryRequestData data;
	
	
	/**
	 * data stays null here; the caller creates and fills it.
	 */
	public HighVisitRateCitiesOfCountryRequestVo() {
		
		this.method = "GET";
		this.uri = "/city/list/visit_rate";
	}
	
}
