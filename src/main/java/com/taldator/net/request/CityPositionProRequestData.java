/*
 * Payload with one city-name string, sent inside CityPositionProRequestVo.
 */
package com.taldator.net.request;

public class CityPositionProRequestData {

	private String city_Name;	//城市名
	

	public String getCity_Name() {
		return city_Name;
	}

	public void setCity_Name(String city_Name) {
		this.city_Name = city_Name;
	}

}
