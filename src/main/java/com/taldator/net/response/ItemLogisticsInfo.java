/*
 * Holds one delivery record as plain strings, with getters and setters that store and return
 * values unchanged; LogisticsListResponseData keeps a list of these.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ItemLogisticsInfo implements Serializable {
	/**
	 * Fixed so that serialized copies still read back after fields change; altering it makes
	 * earlier serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -3483553371287744317L;
	private String company_id;
	/** 快递单号 */
	private String delivery_no;
	/** 投递时间 */
	private String send_time;
	
	/**
	 * Kept alongside company_id; nothing here links the two or checks one against the other.
	 */
	private String company;

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getDelivery_no() {
		return delivery_no;
	}

	public void setDelivery_no(String delivery_no) {
		this.delivery_no = delivery_no;
	}
	
	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
	
}
