/*
 * Holds an AllHotelCityRequestData payload in a public field, also reachable through its getter
 * and setter.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class AllHotelCityRequestVo extends RequestVo {
	
	public AllHotelCityRequestData data; 

	public AllHotelCityRequestData getData() {
		return data;
	}

	public void setData(AllHotelCityRequestData data) {
		this.data = data;
	}

}
