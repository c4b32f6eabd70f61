/*
 * Serializable wrapper for a Flight_City list, with the same shape as FlightALLCityResponseData,
 * which is not Serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAllFlightCityResponseData implements Serializable {

	private ArrayList<Flight_City> list;

	public ArrayList<Flight_City> getList() {
		return list;
	}

	public void setList(ArrayList<Flight_City> list) {
		this.list = list;
	}
	
}
