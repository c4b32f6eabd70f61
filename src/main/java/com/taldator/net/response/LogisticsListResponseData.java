/*
 * Holds the list of ItemLogisticsInfo delivery records, returned by reference and null until
 * setDelivery is called.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class LogisticsListResponseData {
	private ArrayList<ItemLogisticsInfo> delivery;

	public ArrayList<ItemLogisticsInfo> getDelivery() {
		return delivery;
	}

	public void setDelivery(ArrayList<ItemLogisticsInfo> delivery) {
		this.delivery = delivery;
	}
}
