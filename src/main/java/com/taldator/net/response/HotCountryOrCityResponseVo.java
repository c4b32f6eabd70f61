/*
 * Holds a response whose data is a List of HotCountryOrCityResponseData, typed as the List
 * interface, with no update override and no caching.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class HotCountryOrCityResponseVo extends ResponseVo {
	
	private List<HotCountryOrCityResponseData> data;

	public List<HotCountryOrCityResponseData> getData() {
		return data;
	}

	public void setData(List<HotCountryOrCityResponseData> data) {
		this.data = data;
	}
}
