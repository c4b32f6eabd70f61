/*
 * Builds a GET request that lists travel circle groups, filtered by country or city and by group
 * classification, and paged by start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class GetIMGroupsRequestVo extends RequestVo {
	
	/**
	 * Every field starts at -1 until the caller assigns it.
	 */
	public static class GetIMGroupsRequestData {
		/**
		 * 国家ID，取官方群传此参数
		 */
		public long countryId = -1;
		
		/**
		 * 城市ID，取官方群不传此参数
		 */
		public long cityId = -1;
		
		/**
		 * 群分类：0-用户自建群，1-国家官方群，2-城市官方群
		 */
		public int classify = -1;
		
		/**
		 * 起始位置
		 */
		public long start = -1;
		
		/**
		 * 抓取群数量
		 */
		public int count = -1;
	}
	
	/**
	 * 请求数据
	 */
	public GetIMGroupsRequestData data;
	
	public GetIMGroupsRequestVo() {
		
		this.uri = "/travelCircle/group/list";
		this.method = "GET";
	}
	
}
