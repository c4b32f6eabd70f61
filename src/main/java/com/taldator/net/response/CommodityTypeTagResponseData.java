/*
 * Holds one list of CommodityTypeTagItem under type_items; the getter returns that list itself,
 * and it is null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class CommodityTypeTagResponseData {
	private ArrayList<CommodityTypeTagItem> type_items;

	public ArrayList<CommodityTypeTagItem> getType_items() {
		return type_items;
	}

	public void setType_items(ArrayList<CommodityTypeTagItem> type_items) {
		this.type_items = type_items;
	}
}
