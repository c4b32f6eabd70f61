/*
 * Serializable trade record that holds an ID, two money amounts, a status and a creation time, all
 * as strings, plus a list of OrderListItemNewResponseVo items. Unlike the Vo classes around it, it
 * does not extend ResponseVo.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListNewResponseVo implements Serializable{

	private static final long serialVersionUID = -3146987951139633916L;
	
	private String TradeID;
	
	/**
	 * Amounts are strings, so any arithmetic on them needs parsing first. For example, "100.00"
	 * and "40.00" must both be converted before ShouldMoney minus PaidMoney gives 60.00.
	 */
	private String ShouldMoney;
	
	private String PaidMoney;
	
	private String Status;
	
	private String CreateTime;
	
	/**
	 * Items of this trade. Neither the getter nor the setter copies the list.
	 */
	private ArrayList<OrderListItemNewResponseVo> Orders;

	public String getTradeID() {
		return TradeID;
	}

	public void setTradeID(String tradeID) {
		TradeID = tradeID;
	}

	public String getShouldMoney() {
		return ShouldMoney;
	}

	public void setShouldMoney(String shouldMoney) {
		ShouldMoney = shouldMoney;
	}

	public String getPaidMoney() {
		return PaidMoney;
	}

	public void setPaidMoney(String paidMoney) {
		PaidMoney = paidMoney;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public ArrayList<OrderListItemNewResponseVo> getOrders() {
		return Orders;
	}

	public void setOrders(ArrayList<OrderListItemNewResponseVo> orders) {
		Orders = orders;
	}
	
	

}
