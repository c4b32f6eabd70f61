/*
 * Holds one order's fields as plain mutable properties: trade name, price and number, order price,
 * plus nested base data, an optproductsData list, room info and prefer info objects. Every field
 * starts null and changes only through its setter. No method checks or converts a value, and
 * getters return the stored references directly, so a caller that edits a returned object changes
 * this one too.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class DuJiaSubOrderResponseData implements Serializable {
	private  String tradeName;
	private  String tradePrice;
	private  String tradeNo;
	/**
	 * Prices are kept as String, so any arithmetic needs parsing by the caller, and an empty or
	 * non-numeric value is not rejected here.
	 */
	private String orderPrice;
	private DuJiaOrderBaseData baseData;
	private ArrayList<optproductsData> optproductsList;
	private DuJiaRoomInfoData roomInfo;
	private DuJiaOrderPreferInfo preferInfo;
	/**
	 * isneedconfirm is a String rather than a boolean, so callers compare its text themselves.
	 */
	private String	isneedconfirm ;

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(String tradePrice) {
		this.tradePrice = tradePrice;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public DuJiaOrderBaseData getBaseData() {
		return baseData;
	}

	public void setBaseData(DuJiaOrderBaseData baseData) {
		this.baseData = baseData;
	}

	public ArrayList<optproductsData> getOptproductsList() {
		return optproductsList;
	}

	public void setOptproductsList(ArrayList<optproductsData> optproductsList) {
		this.optproductsList = optproductsList;
	}

	public DuJiaRoomInfoData getRoomInfo() {
		return roomInfo;
	}

	public void setRoomInfo(DuJiaRoomInfoData roomInfo) {
		this.roomInfo = roomInfo;
	}

	public DuJiaOrderPreferInfo getPreferInfo() {
		return preferInfo;
	}

	public void setPreferInfo(DuJiaOrderPreferInfo preferInfo) {
		this.preferInfo = preferInfo;
	}

	public String getIsneedconfirm() {
		return isneedconfirm;
	}

	public void setIsneedconfirm(String isneedconfirm) {
		this.isneedconfirm = isneedconfirm;
	}
}
