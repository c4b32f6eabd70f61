/*
 * Payload holding the trades list, whose elements are OrderListNewResponseVo objects; the field
 * stays null unless it is set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetOrderListNewResponseData {
	private ArrayList<OrderListNewResponseVo> trades;

	public ArrayList<OrderListNewResponseVo> getTrades() {
		return trades;
	}

	public void setTrades(ArrayList<OrderListNewResponseVo> trades) {
		this.trades = trades;
	}
}
