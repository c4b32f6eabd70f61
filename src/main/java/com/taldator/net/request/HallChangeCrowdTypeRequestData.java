/*
 * Payload naming an account, a sub order and a visa person together with a crowd_type string, sent
 * as the data of HallChangeCrowdTypeRequestVo.
 */
package com.taldator.net.request;

public class HallChangeCrowdTypeRequestData {
	private String account_id;
	private String sub_order_id;
	private String visa_person_id;
	/**
	 * crowd_type is a free string; this class does not limit it to any set of values or check it
	 * for null.
	 */
	private String crowd_type;
	public String getAccount_id() {
		return account_id;
	}
	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}
	public String getSub_order_id() {
		return sub_order_id;
	}
	public void setSub_order_id(String sub_order_id) {
		this.sub_order_id = sub_order_id;
	}
	public String getVisa_person_id() {
		return visa_person_id;
	}
	public void setVisa_person_id(String visa_person_id) {
		this.visa_person_id = visa_person_id;
	}
	public String getCrowd_type() {
		return crowd_type;
	}
	public void setCrowd_type(String crowd_type) {
		this.crowd_type = crowd_type;
	}
	
	
	
}
