/*
 * Holds one serializable receipt record as nine String fields, each with a getter and setter that
 * store and return the value unchanged. ReceiptResponseData keeps a list of these records. No
 * check or conversion is done, so any value, null included, passes through.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ReceiptDataInfo implements Serializable{

	
	private String TradeType;
	public String getTradeType() {
		return TradeType;
	}
	public void setTradeType(String tradeType) {
		// Field names start with a capital letter, so the lower-case setter parameter does not
		// shadow the field and no this prefix is needed.
		TradeType = tradeType;
	}

	private String InvoiceUrl;
	public String getInvoiceUrl() {
		return InvoiceUrl;
	}
	public void setInvoiceUrl(String invoiceUrl) {
		InvoiceUrl = invoiceUrl;
	}

	private String ImagesUrl;
	public String getImagesUrl() {
		return ImagesUrl;
	}
	public void setImagesUrl(String imagesUrl) {
		ImagesUrl = imagesUrl;
	}

	/**
	 * The paid amount is kept as text, not a number, so any parsing or arithmetic is left to the
	 * caller.
	 */
	private String PaidMoney;
	public String getPaidMoney() {
		return PaidMoney;
	}
	public void setPaidMoney(String paidMoney) {
		PaidMoney = paidMoney;
	}

	private String InvoiceType;
	public String getInvoiceType() {
		return InvoiceType;
	}
	public void setInvoiceType(String invoiceType) {
		InvoiceType = invoiceType;
	}

	/**
	 * Status is a free-form String, and no set of allowed values is enforced here.
	 */
	private String Status;
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	/**
	 * 行程名称
	 */
	private String ProdName;

	public String getProdName() {
		return ProdName;
	}

	public void setProdName(String prodName) {
		ProdName = prodName;
	}
	/**
	 * 手机号
	 */
	private String ContactMobile;

	public String getContactMobile() {
		return ContactMobile;
	}

	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}
	/**
	 * This flag is a String rather than a boolean, and the class gives no meaning to its text.
	 */
	private String IsNoInvoice;

	public String getIsNoInvoice() {
		return IsNoInvoice;
	}

	public void setIsNoInvoice(String isNoInvoice) {
		IsNoInvoice = isNoInvoice;
	}
}
