/*
 * Country listing payload with continent id, trade type and sort order as strings. Only
 * setPartition_id returns this, so it is the one setter that can be used inside a chained
 * expression.
 */
package com.taldator.net.request;

public class CountrysRequestData {

	private String partition_id;//	大洲id
	private String trade_type;//	0 国外 1 国内  默认传1
	private String sort;//	排序	1 默认  2热度 3 价格

	public String getPartition_id() {
		return partition_id;
	}

	public CountrysRequestData setPartition_id(String partition_id) {
		this.partition_id = partition_id;
		return this;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
