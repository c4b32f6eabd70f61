/*
 * Builds a GET request for the hot cities of a continent, chosen by continent ID and paged by
 * start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class HotCitiesOfContinentRequestVo extends RequestVo {
	
	/**
	 * Each field starts at -1 until the caller assigns it.
	 */
	public static class HotCitiesOfContinentRequestData {
		
		/**
		 * 大洲ID
		 */
		public long continentId = -1;
		
		/**
		 * 起始位置
		 */
		public long start = -1;
		/**
		 * 数量
		 */
		public int count = -1;
	}
	
	/**
	 * 请求数据
	 */
	public HotCitiesOfContinentRequestData data;
	
	public HotCitiesOfContinentRequestVo() {
		
		this.method = "GET";
		this.uri = "/city/list/hot/continent";
	}
	
}
