/*
 * Carries two lists for the home position area, lableList of HomePositionResponse and advertList
 * of HomeAdvResponse; either list stays null if never set, and nothing here replaces null with an
 * empty list.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class HomePositionResponseData {
	
	private ArrayList<HomePositionResponse> lableList;
	
	private ArrayList<HomeAdvResponse> advertList;

	public ArrayList<HomePositionResponse> getLableList() {
		return lableList;
	}

	public void setLableList(ArrayList<HomePositionResponse> lableList) {
		this.lableList = lableList;
	}

	public ArrayList<HomeAdvResponse> getAdvertList() {
		return advertList;
	}

	public void setAdvertList(ArrayList<HomeAdvResponse> advertList) {
		this.advertList = advertList;
	}
}
