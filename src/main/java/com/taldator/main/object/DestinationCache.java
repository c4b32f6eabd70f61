/*
 * Holds a LinkedList of GetRecommendByMonthResponseData through a getter and setter, with no other
 * logic.
 */
package com.taldator.main.object;

import com.taldator.net.response.GetRecommendByMonthResponseData;

import java.util.LinkedList;

public class DestinationCache {
	private LinkedList<GetRecommendByMonthResponseData> data;

	public LinkedList<GetRecommendByMonthResponseData> getData() {
		return data;
	}

	public void setData(LinkedList<GetRecommendByMonthResponseData> data) {
		this.data = data;
	}
}
