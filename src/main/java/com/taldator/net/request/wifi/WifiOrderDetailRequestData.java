/*
 * Holds an account_id and trade_id pair as strings, both null until set; unlike
 * GetWifiDetailRequestData, its setters return void, so calls cannot chain.
 */
package com.taldator.net.request.wifi;

import java.io.Serializable;

/**
 * wifi机 订单详情请求数据
 */

public class WifiOrderDetailRequestData implements Serializable{
	private String account_id;
	private String trade_id;
	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}
   

	
	
	
}
