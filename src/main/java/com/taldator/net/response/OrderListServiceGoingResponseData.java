/*
 * Holds a trade_info list of TradeInfo entries and keeps the underscore field name in its getter
 * and setter.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class OrderListServiceGoingResponseData {

	private ArrayList<TradeInfo> trade_info;
	public ArrayList<TradeInfo> getTrade_info() {
		return trade_info;
	}
	public void setTrade_info(ArrayList<TradeInfo> trade_info) {
		this.trade_info = trade_info;
	}
}
