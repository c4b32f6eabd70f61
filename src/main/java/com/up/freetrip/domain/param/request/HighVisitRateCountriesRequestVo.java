/*
 * Builds a GET request for the countries with the highest visit rate, paged by start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class HighVisitRateCountriesRequestVo extends RequestVo {

	/**
	 * Both paging fields start at -1 until they are set.
	 */
	public static class HighVisitRateCountriesRequestData {
		/**
		 * 获取国家起始位置
		 */
		public long start = -1;
		/**
		 * 获取国家数量
		 */
		public int count = -1;
	}
	
	public HighVisitRateCountriesRequestData data;
	
	public HighVisitRateCountriesRequestVo() {
		
		this.method = "GET";
		this.uri = "/country/list/visit_rate";
	}
	
}
