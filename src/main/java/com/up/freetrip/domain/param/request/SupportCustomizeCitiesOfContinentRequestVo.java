/*
 * Builds a GET request for the cities of a continent that support customization, paged by start
 * and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 获取大洲下支持定制的城市
 * 
 */
public class SupportCustomizeCitiesOfContinentRequestVo extends RequestVo {
	
	/**
	 * The continent ID, start and count start at -1 until the caller assigns them.
	 */
	public static class SupportCustomizeCitiesOfContinentRequestData {
		
		/**
		 * 大洲ID
		 */
		public long continentId = -1;
		
		/**
		 * 起始位置
		 */
		public long start = -1;
		
		/**
		 * 获取城市数量
		 */
		public int count = -1;
		
		
	}
	
	public SupportCustomizeCitiesOfContinentRequestData data;
	
	
	/**
	 * Only uri and method are set; data stays null.
	 */
	public SupportCustomizeCitiesOfContinentRequestVo() {
		
		this.method = "GET";
		this.uri = "/city/list/supportCustomize/continent";
	}
	
}
