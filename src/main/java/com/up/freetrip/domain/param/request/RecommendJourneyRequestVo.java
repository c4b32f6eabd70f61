/*
 * Builds a GET request for the recommended journey products of a country, which can be named by ID
 * or by code, and paged by start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * 推荐行程
 * 
 */
public class RecommendJourneyRequestVo extends RequestVo {

	/**
	 * The numeric fields start at -1 and the code starts at null until the caller assigns them.
	 */
	public static class RecommendJourneyRequestData {
		/**
		 * 国家ID
		 */
		public long country_id = -1;

		/**
		 * 国家编码
		 */
		public String country_code;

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
	 * 请求数据
	 */
	public RecommendJourneyRequestData data;

	public RecommendJourneyRequestVo() {

		this.method = "GET";
		this.uri = "/journey/journeys/recommend/product";
	}

}
