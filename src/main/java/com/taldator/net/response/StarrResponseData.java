/*
 * Holds one list of AnInsuredData entries; the getter returns that same list rather than a copy,
 * and it is null until set.
 */
package com.taldator.net.response;

import com.taldator.net.request.AnInsuredData;

import java.util.ArrayList;

public class StarrResponseData {
	private ArrayList<AnInsuredData> list;

	public ArrayList<AnInsuredData> getList() {
		return list;
	}

	public void setList(ArrayList<AnInsuredData> list) {
		this.list = list;
	}
}
