/*
 * Two-field holder for an item id and a trade type, with plain get/set pairs and no checks.
 */
package com.taldator.javascript.jsondata;

public class SingleDetailBean {
	
	private String item_id;
	private String trade_type;
	
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getTrade_type() {
		return trade_type;
	}
	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}

}
