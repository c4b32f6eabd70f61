package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 获取国家信息 <br>
 * 
 */
public class CountryByCountryIdRequestVo extends RequestVo {
	
	/**
	 * Carries the country whose details are requested; the constructor never creates one, so it is
	 * null until setData.
	 */
	private Country data;
	
	public CountryByCountryIdRequestVo() {
		
		this.method = "GET";
		this.uri = "/country/id";
	}

	/**
	 * @return the data
	 */
	public Country getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Country data) {
		this.data = data;
	}
	
}
