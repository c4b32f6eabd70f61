/*
 * Holds one list of OrderContactInfo items, with a getter and setter that pass the list reference
 * through unchanged.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class OrderContactsResponseData {
	private ArrayList<OrderContactInfo> list;

	public ArrayList<OrderContactInfo> getList() {
		return list;
	}

	public void setList(ArrayList<OrderContactInfo> list) {
		this.list = list;
	}
}
