/*
 * Defines a GET request with no payload for the resource version; it sets only uri and method.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 获取资源版本 <br>
 * 
 */
public class ResVersionRequestVo extends RequestVo {
	
	public ResVersionRequestVo() {
		
		this.method = "GET";
		this.uri = "/res/version";
	}
	
}
