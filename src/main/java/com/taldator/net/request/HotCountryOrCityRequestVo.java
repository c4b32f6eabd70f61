/*
 * RequestVo holding a HotCountryOrCityRequestData payload through a getData and setData pair.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class HotCountryOrCityRequestVo extends RequestVo{
	private HotCountryOrCityRequestData data;

	public HotCountryOrCityRequestData getData() {
		return data;
	}

	public void setData(HotCountryOrCityRequestData data) {
		this.data = data;
	}
	
}
