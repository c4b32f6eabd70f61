/*
 * Wraps a single list, visaList, of HomeVisaRoomDynamicResponseItem; it stays null until
 * setVisaList is called.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class HomeVisaRoomDynamicResponseData {
	private ArrayList<HomeVisaRoomDynamicResponseItem> visaList;

	public ArrayList<HomeVisaRoomDynamicResponseItem> getVisaList() {
		return visaList;
	}

	public void setVisaList(ArrayList<HomeVisaRoomDynamicResponseItem> visaList) {
		this.visaList = visaList;
	}
}
