/*
 * Wraps the list of Destination entries from a hot-country search; the getter returns the stored
 * list itself, which is null until set.
 */
package com.taldator.net.response;

import com.taldator.bean.Destination;

import java.util.ArrayList;

public class SearchHotCountryResponseData {

	private ArrayList<Destination> searchKeyList;

	public ArrayList<Destination> getSearchKeyList() {
		return searchKeyList;
	}

	public void setSearchKeyList(ArrayList<Destination> searchKeyList) {
		this.searchKeyList = searchKeyList;
	}
	
}
