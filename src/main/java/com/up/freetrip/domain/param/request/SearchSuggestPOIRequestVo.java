/*
 * Builds a PUT request for POI suggestions from a text fragment, with the count set to 10 by
 * default.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * 搜索提示：POI联想，需要多次访问接口
 * 
 */
public class SearchSuggestPOIRequestVo extends RequestVo {
	
	/**
	 * 请求参数  
	 */
	public static class SearchSuggestPOIRequestData {
		
		/**
		 * Ten suggestions are asked for unless the caller changes this.
		 */
		public int count = 10;
		
		/**
		 * Stays null until the caller assigns the typed text.
		 */
		public String text;
		
	}
	
	/**
	 * 请求数据
	 */
	public SearchSuggestPOIRequestData data;
	
	public SearchSuggestPOIRequestVo() {
		
		// 使用PUT访问方式
		this.method = "PUT";
		this.uri = "";
	}
}
