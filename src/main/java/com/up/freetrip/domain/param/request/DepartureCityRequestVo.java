/*
 * Defines a GET request for departure city data; it has no payload, so only uri and method are
 * set.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 获取出发城市数据 <br>
 * 
 */
public class DepartureCityRequestVo extends RequestVo {
	
	public DepartureCityRequestVo() {
		
		this.method = "GET";
		this.uri = "/city/list/departure_city";
	}
	
}
