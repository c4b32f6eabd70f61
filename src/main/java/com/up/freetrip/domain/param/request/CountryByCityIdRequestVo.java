package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.RequestVo;

/**
 * Description : 通过城市ID获取国家信息 <br>
 * 
 */
public class CountryByCityIdRequestVo extends RequestVo {
	
	/**
	 * Carries the city whose country is looked up; null until setData is called.
	 */
	private City data;
	
	public CountryByCityIdRequestVo() {
		
		this.method = "GET";
		this.uri = "/country/getCountryByCityId";
	}

	/**
	 * @return the data
	 */
	public City getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(City data) {
		this.data = data;
	}
}
