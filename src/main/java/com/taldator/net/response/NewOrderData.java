/*
 * Holds one order record as plain String fields plus two lists: the item lines in orders and, in
 * tradeList, further NewOrderData records of the same type, so one instance can act either as a
 * single order or as a container of orders. Nothing here parses or checks values; every field is
 * null until its setter runs, and both lists are stored and returned by reference, so changes made
 * through a getter are seen by every holder of that list.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class NewOrderData implements Serializable {

	/**
	 * Fixed serialization id, so instances written with Java serialization keep reading back while
	 * this value is unchanged, even after compatible field edits.
	 */
	private static final long serialVersionUID = -7466776413862949165L;

	private String		tradeid;
	private String 		tradetype;
	/**
	 * The money fields totalmoney, shouldmoney, favormoney and paidmoney are kept as text; callers
	 * must parse them before any arithmetic, and nothing here ties them to each other.
	 */
	private String 		totalmoney;
	private String 		shouldmoney;
	private String 		favormoney;
	private String 		paidmoney;
	private String 		status;
	private String 		customerid;
	private String 		contactman;
	private String 		mobile;
	private String 		email;
	private String 		createtime;

	private ArrayList<NewOrderItemData> orders;
	/**
	 * Same type as the enclosing class, so nesting can recurse; code walking it must stop where
	 * tradeList is null.
	 */
	private ArrayList<NewOrderData> tradeList;

	public ArrayList<NewOrderData> getTradeList() {
		return tradeList;
	}

	public void setTradeList(ArrayList<NewOrderData> tradeList) {
		this.tradeList = tradeList;
	}

	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	public String getTradetype() {
		return tradetype;
	}

	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}

	public String getTotalmoney() {
		return totalmoney;
	}

	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}

	public String getShouldmoney() {
		return shouldmoney;
	}

	public void setShouldmoney(String shouldmoney) {
		this.shouldmoney = shouldmoney;
	}

	public String getFavormoney() {
		return favormoney;
	}

	public void setFavormoney(String favormoney) {
		this.favormoney = favormoney;
	}

	public String getPaidmoney() {
		return paidmoney;
	}

	public void setPaidmoney(String paidmoney) {
		this.paidmoney = paidmoney;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getContactman() {
		return contactman;
	}

	public void setContactman(String contactman) {
		this.contactman = contactman;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public ArrayList<NewOrderItemData> getOrders() {
		return orders;
	}

	public void setOrders(ArrayList<NewOrderItemData> orders) {
		this.orders = orders;
	}
	
}
