/*
 * Groups Flight_City entries under one category_name string. The list and the name are independent
 * mutable fields, and getCities hands back the stored list, so changes to it affect this object.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightCity implements Serializable{
	private ArrayList<Flight_City> cities;
	private String category_name;

	public ArrayList<Flight_City> getCities() {
		return cities;
	}

	public void setCities(ArrayList<Flight_City> cities) {
		this.cities = cities;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
}
