/*
 * Builds a deprecated GET request for the themes of a BC city, filtered by theme type and paged by
 * start and count.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

@Deprecated
public class ThemesOfBCCityRequestVo extends RequestVo {
	
	/**
	 * 根据城市ID 获取主题
	*/
	public static class ThemesOfCityRequestData  {

		public long city_id = -1;
		public int theme_type = -1;
		public long start = -1;
		/**
		 * Unlike the -1 defaults above it, count starts at 0.
		 */
		public int count;
	}
	
	/**
	 * 请求数据
	 */
	public ThemesOfCityRequestData data;
	
	public ThemesOfBCCityRequestVo() {
		
		this.method = "GET";
		this.uri = "/theme/themes/bc_city";
	}
}
