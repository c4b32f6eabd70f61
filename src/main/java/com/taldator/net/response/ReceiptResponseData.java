/*
 * Groups receipt records under one order: four String identifier and time fields plus a list of
 * ReceiptDataInfo entries. ReceiptResponseDatas holds a list of these groups.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class ReceiptResponseData {

	private String OrderChn;
	public String getOrderChn() {
		return OrderChn;
	}
	public void setOrderChn(String orderChn) {
		OrderChn = orderChn;
	}

	private String OrderNumber;
	public String getOrderNumber() {
		return OrderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	private String TradeID;
	public String getTradeID() {
		return TradeID;
	}
	public void setTradeID(String tradeID) {
		TradeID = tradeID;
	}

	/**
	 * Creation time is a String, and no format is parsed or checked here.
	 */
	private String CreateTime;
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * The list stays null until set, so code that iterates over it needs a null check.
	 */
	private ArrayList<ReceiptDataInfo> list;

	public ArrayList<ReceiptDataInfo> getList() {
		return list;
	}

	public void setList(ArrayList<ReceiptDataInfo> list) {
		this.list = list;
	}

}
