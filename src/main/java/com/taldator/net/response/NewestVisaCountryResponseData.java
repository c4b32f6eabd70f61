/*
 * Holds two lists, one of VisaNewestDestination items and one of VisaNewestRecommend items, with
 * plain accessors. Either list stays null until its setter is called.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class NewestVisaCountryResponseData {

	private ArrayList<VisaNewestDestination>   destinationList;
	private ArrayList<VisaNewestRecommend>     recommendList;

	/**
	 * Returns the stored list itself rather than a copy, so a caller that modifies it also changes
	 * this object.
	 */
	public ArrayList<VisaNewestDestination> getDestinationList() {
		return destinationList;
	}

	public void setDestinationList(ArrayList<VisaNewestDestination> destinationList) {
		this.destinationList = destinationList;
	}

	public ArrayList<VisaNewestRecommend> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(ArrayList<VisaNewestRecommend> recommendList) {
		this.recommendList = recommendList;
	}
}
