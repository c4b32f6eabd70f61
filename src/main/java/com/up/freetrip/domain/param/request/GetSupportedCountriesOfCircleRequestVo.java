/*
 * Defines a GET request with no payload that lists the countries supported by the travel circle.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class GetSupportedCountriesOfCircleRequestVo extends RequestVo {
	
	public GetSupportedCountriesOfCircleRequestVo() {
		
		this.uri = "/travelCircle/country/list";
		this.method = "GET";
	}
	
}
