/*
 * Builds a GET request for the themes of a country named by code, filtered by theme type and paged
 * by start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class ThemesOfCountryRequestVo extends RequestVo {
	
	/**
	 * 根据国家编码获取主题集合，是直接请求返回数据
	 * 
	 */
	public static class ThemesOfCountryRequestData {
		
		public String country_code;
		
		public long start = -1;

		public int theme_type = -1;

		/**
		 * count has no initializer, so it starts at 0, while start and theme_type start at -1.
		 */
		public int count;
	}
	
	public ThemesOfCountryRequestData data;
	
	public ThemesOfCountryRequestVo() {
		
		this.method = "GET";
		this.uri = "/theme/themes/country";
	}
}
