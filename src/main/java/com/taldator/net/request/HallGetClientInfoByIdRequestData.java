/*
 * Payload of the account_id, sub_order_id and visa_person_id strings for
 * HallGetClientInfoByIdRequestVo; all three start null and each setter stores its value without
 * any check.
 */
package com.taldator.net.request;

public class HallGetClientInfoByIdRequestData {
	private String account_id;
	private String		sub_order_id				;
	private String		visa_person_id				;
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
	
}
