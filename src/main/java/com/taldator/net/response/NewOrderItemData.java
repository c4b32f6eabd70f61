/*
 * Holds one line of an order as String fields: product identity, several head counts and three
 * money amounts. It is Serializable so it can travel inside a serialized NewOrderData, whose
 * orders list holds these items; every field stays null until set, and no value is parsed or
 * validated here.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class NewOrderItemData implements Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized items unreadable as this
	 * class.
	 */
	private static final long serialVersionUID = -7466776413862949165L;

	private String orderid;
	private String prodid;
	private String prodname;
	private String prodtype;
	/**
	 * custcount, auditcount, childcount, othercount and oldcount are counts kept as text, so a
	 * caller must parse them, and an empty or non-numeric value would fail there, not here.
	 */
	private String custcount;
	private String auditcount;
	private String childcount;
	private String othercount;
	private String oldcount;
	private String ordermoney;
	private String shouldpay;
	private String favormoney;
	
	public String getOrderid() {
		return orderid;
	}
	
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getProdtype() {
		return prodtype;
	}

	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
	}

	public String getCustcount() {
		return custcount;
	}

	public void setCustcount(String custcount) {
		this.custcount = custcount;
	}

	public String getAuditcount() {
		return auditcount;
	}

	public void setAuditcount(String auditcount) {
		this.auditcount = auditcount;
	}

	public String getChildcount() {
		return childcount;
	}

	public void setChildcount(String childcount) {
		this.childcount = childcount;
	}

	public String getOthercount() {
		return othercount;
	}

	public void setOthercount(String othercount) {
		this.othercount = othercount;
	}

	public String getOldcount() {
		return oldcount;
	}

	public void setOldcount(String oldcount) {
		this.oldcount = oldcount;
	}

	public String getOrdermoney() {
		return ordermoney;
	}

	public void setOrdermoney(String ordermoney) {
		this.ordermoney = ordermoney;
	}

	public String getShouldpay() {
		return shouldpay;
	}

	public void setShouldpay(String shouldpay) {
		this.shouldpay = shouldpay;
	}

	public String getFavormoney() {
		return favormoney;
	}

	public void setFavormoney(String favormoney) {
		this.favormoney = favormoney;
	}
	
	
}
