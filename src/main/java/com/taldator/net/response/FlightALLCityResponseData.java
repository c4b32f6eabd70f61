/*
 * Wraps a list of Flight_City entries behind a getter and setter that pass the list reference
 * through unchanged.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class FlightALLCityResponseData {

	private ArrayList<Flight_City> list;

	public ArrayList<Flight_City> getList() {
		return list;
	}

	public void setList(ArrayList<Flight_City> list) {
		this.list = list;
	}
}
