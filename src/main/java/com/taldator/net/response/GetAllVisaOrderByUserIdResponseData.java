/*
 * Wraps a list of TradeInfo under trade_info; the getter returns the stored list itself, or null
 * if it was never set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetAllVisaOrderByUserIdResponseData {
	
	private ArrayList<TradeInfo> trade_info;

	public ArrayList<TradeInfo> getTrade_info() {
		return trade_info;
	}

	public void setTrade_info(ArrayList<TradeInfo> trade_info) {
		this.trade_info = trade_info;
	}

}
