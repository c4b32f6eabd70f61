/*
 * Wraps the progressList of HomeVisaRoomProcessResponseItem entries; HomeVisaRoomProcessResponseVo
 * caches this whole object as JSON under home_data_visaprocess.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class HomeVisaRoomProcessResponseData {
	
	private ArrayList<HomeVisaRoomProcessResponseItem> progressList;

	public ArrayList<HomeVisaRoomProcessResponseItem> getProgressList() {
		return progressList;
	}

	public void setProgressList(ArrayList<HomeVisaRoomProcessResponseItem> progressList) {
		this.progressList = progressList;
	}
}
