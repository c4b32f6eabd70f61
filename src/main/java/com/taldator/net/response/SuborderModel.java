/*
 * Holds seven string fields of one sub-order summary, with plain getters and setters that store
 * values unchanged and leave them null until set.
 */
package com.taldator.net.response;

public class SuborderModel {
	
	/**
	 * Amounts and counts such as shouldpay, custcount and favourable are strings that callers must
	 * parse. For example, new BigDecimal(getShouldpay()) reads "12.50" exactly but throws on null
	 * or non-numeric text.
	 */
	private String suborder_id;
	private String type;
	private String title;
	private String shouldpay;
	private String custcount;
	private String status;
	private String favourable;
	
	public String getSuborder_id() {
		return suborder_id;
	}
	public void setSuborder_id(String suborder_id) {
		this.suborder_id = suborder_id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getShouldpay() {
		return shouldpay;
	}
	public void setShouldpay(String shouldpay) {
		this.shouldpay = shouldpay;
	}
	public String getCustcount() {
		return custcount;
	}
	public void setCustcount(String custcount) {
		this.custcount = custcount;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getFavourable() {
		return favourable;
	}
	public void setFavourable(String favourable) {
		this.favourable = favourable;
	}
}
