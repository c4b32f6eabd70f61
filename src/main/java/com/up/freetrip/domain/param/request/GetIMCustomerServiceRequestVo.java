/*
 * Builds a GET request for the customer service contact of a travel circle group, keyed by a
 * country ID in a nested payload.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class GetIMCustomerServiceRequestVo extends RequestVo {
	
	public static class IMCustomerServiceRequestData {
		/**
		 * 国家ID
		 */
		public long countryId = -1;
	}
	
	/**
	 * 请求数据
	 */
	public IMCustomerServiceRequestData data;
	
	/**
	 * data stays null until the caller assigns one.
	 */
	public GetIMCustomerServiceRequestVo() {
		
		this.uri = "/travelCircle/group/customerService";
		this.method = "GET";
	}
	
}
