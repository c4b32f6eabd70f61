/*
 * Defines a GET request for the default recommended countries; it has no payload field.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 默认推荐国家 <br>
 * 
 */
public class DefaultRecommendCountryRequestVo extends RequestVo {
	
	public DefaultRecommendCountryRequestVo() {
		
		this.uri = "/country/DefaultRecommend";
		this.method = "GET";
	}
	
}
