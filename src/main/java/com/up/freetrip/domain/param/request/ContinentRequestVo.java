/*
 * Builds a GET request for continent data whose optional payload holds a single hot flag.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 获取大洲数据 <br>
 * 
 */
public class ContinentRequestVo extends RequestVo {
	
	public static class ContinentRequestData {
		
		/**
		 * 是否是获取热门大洲数据，默认-1，也就是取所有的大洲数据
		 */
		public int hot = -1;
		
	}
	
	/**
	 * 请求参数
	 */
	public ContinentRequestData data;
	
	/**
	 * data is not created here, so it stays null unless the caller assigns a ContinentRequestData.
	 */
	public ContinentRequestVo() {
		
		this.method = "GET";
		this.uri = "/continent/continents";
	}
	
}
