/*
 * Holds the recommend list and a count kept as a string; the count is not derived from the list
 * size here, so the two can disagree.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class HomeRecommendResponseData {
	
	private ArrayList<HomeRecommendResponseItem> recommandList;
	
	private String count;

	public ArrayList<HomeRecommendResponseItem> getRecommandList() {
		return recommandList;
	}

	public void setRecommandList(ArrayList<HomeRecommendResponseItem> recommandList) {
		this.recommandList = recommandList;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
