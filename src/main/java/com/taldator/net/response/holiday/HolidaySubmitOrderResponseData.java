/*
 * Serializable order-submit result holding one trade id string in a public field, with plain
 * accessors.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

/**
 * 提交订单
 */
public class HolidaySubmitOrderResponseData implements Serializable{
	public String tradeID;

	public String getTradeID() {
		return tradeID;
	}

	public void setTradeID(String tradeID) {
		this.tradeID = tradeID;
	}
 
}
