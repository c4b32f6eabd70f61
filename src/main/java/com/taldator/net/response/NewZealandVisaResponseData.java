/*
 * Holds a List of NewZealandVisaData items, stored and returned by reference, or null when never
 * set.
 */
package com.taldator.net.response;

import java.util.List;

public class NewZealandVisaResponseData {
	
	private List<NewZealandVisaData> item_array;

	public List<NewZealandVisaData> getItem_array() {
		return item_array;
	}

	public void setItem_array(List<NewZealandVisaData> item_array) {
		this.item_array = item_array;
	}

}
