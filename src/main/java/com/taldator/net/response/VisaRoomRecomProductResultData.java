/*
 * Couples a title string with a list of VisaRoomRecomProductData, each held as given; the list may
 * be null or empty, and this class does not tell the two apart.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomRecomProductResultData {
	private ArrayList<VisaRoomRecomProductData> product_array;
	private String recomProductTitle;

	public String getRecomProductTitle() {
		return recomProductTitle;
	}

	public void setRecomProductTitle(String recomProductTitle) {
		this.recomProductTitle = recomProductTitle;
	}

	public ArrayList<VisaRoomRecomProductData> getProduct_array() {
		return product_array;
	}

	public void setProduct_array(
			ArrayList<VisaRoomRecomProductData> product_array) {
		this.product_array = product_array;
	}
}
