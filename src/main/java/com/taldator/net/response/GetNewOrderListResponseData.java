/*
 * Holds the list of OrderData entries named trades. The list is null until setTrades is called.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetNewOrderListResponseData {
	private ArrayList<OrderData> trades;

	public ArrayList<OrderData> getTrades() {
		return trades;
	}

	public void setTrades(ArrayList<OrderData> trades) {
		this.trades = trades;
	}
	
}
