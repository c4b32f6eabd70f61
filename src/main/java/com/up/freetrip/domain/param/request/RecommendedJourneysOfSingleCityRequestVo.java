/*
 * Builds a GET request for the recommended journeys of one city, paged by start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class RecommendedJourneysOfSingleCityRequestVo extends RequestVo {
	
	/**
	 * 请求数据体
	 * 
	 */
	public static class RecommendedJourneysOfSingleCityRequestData {
		/**
		 * The city ID, start and count each start at -1 until the caller assigns them.
		 */
		public long city_id = -1;
		
		/**
		 * 起始位置
		 */
		public long start = -1;
		/**
		 * 获取行程数量
		 */
		public int count = -1;
	}
	
	/**
	 * 请求信息，参见 {@link RecommendedJourneysOfSingleCityRequestData}
	 */
	public RecommendedJourneysOfSingleCityRequestData data;
	
	/**
	 * data stays null here.
	 */
	public RecommendedJourneysOfSingleCityRequestVo() {
		this.method = "GET";
		this.uri = "/journey/journeys/recommend/singlecity";
	}
}
