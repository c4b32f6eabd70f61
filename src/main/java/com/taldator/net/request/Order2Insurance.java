/*
 * Payload carrying a single trade id, used by Order2InsuranceResVo.
 */
package com.taldator.net.request;

public class Order2Insurance {
	private String tradeID;

	public String getTradeID() {
		return tradeID;
	}

	public void setTradeID(String tradeID) {
		this.tradeID = tradeID;
	}
}
