/*
 * Serializable request payload pairing a travel time and a trade id with a list of SKU entries,
 * which GetStockRequestVo sends as its data.
 */
package com.taldator.net.request;

import com.taldator.net.response.SingleCommodityDetailSku;

import java.io.Serializable;
import java.util.ArrayList;

public class GetStockInfoData implements Serializable {
	public String travel_time;
	/**
	 * The setter keeps the caller's list object itself, so later changes to that list show up here
	 * too.
	 */
	public ArrayList<SingleCommodityDetailSku> skuArray;
	public String trade_id;

	public String getTravel_time() {
		return travel_time;
	}

	public void setTravel_time(String travel_time) {
		this.travel_time = travel_time;
	}

	public ArrayList<SingleCommodityDetailSku> getSkuArray() {
		return skuArray;
	}

	public void setSkuArray(ArrayList<SingleCommodityDetailSku> skuArray) {
		this.skuArray = skuArray;
	}

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

}
