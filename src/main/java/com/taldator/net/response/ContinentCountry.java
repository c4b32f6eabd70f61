/*
 * Holds one grouping of StoreCountry entries under a delta_code and delta_name, plus a seleted
 * flag. The flag is a primitive boolean, so it starts false and can never be null, unlike the
 * string and list fields.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class ContinentCountry {
	private String delta_code;
	private String delta_name;
	private ArrayList<StoreCountry> country_list;
	private boolean seleted;

	public String getDelta_code() {
		return delta_code;
	}

	public void setDelta_code(String delta_code) {
		this.delta_code = delta_code;
	}

	public String getDelta_name() {
		return delta_name;
	}

	public void setDelta_name(String delta_name) {
		this.delta_name = delta_name;
	}

	public ArrayList<StoreCountry> getCountry_list() {
		return country_list;
	}

	public void setCountry_list(ArrayList<StoreCountry> country_list) {
		this.country_list = country_list;
	}

	public boolean isSeleted() {
		return seleted;
	}

	public void setSeleted(boolean seleted) {
		this.seleted = seleted;
	}

}
