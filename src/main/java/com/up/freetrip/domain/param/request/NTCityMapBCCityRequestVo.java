/*
 * Builds a GET request for the BC cities in the NT city map; its payload type declares no fields.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
* Description:获取NT城市Map里BC城市
*/
public class NTCityMapBCCityRequestVo extends RequestVo{
	
	/**
	 * Declares no fields, so an instance carries no values.
	 */
	public static class NTCityMapBCCityRequestData{
		
	}
	
	/**
	 * 请求数据
	 */
	public NTCityMapBCCityRequestData data;
	
	public NTCityMapBCCityRequestVo(){
		
		this.method = "GET";
		this.uri = "/miscell/data/nt_bc_city";
	}
}
