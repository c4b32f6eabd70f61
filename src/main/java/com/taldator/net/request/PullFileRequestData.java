/*
 * Payload naming a user, sub-order, web client and passenger as private strings with accessors,
 * plus a passport number.
 */
package com.taldator.net.request;

public class PullFileRequestData {
	private String uid;
	private String sub_order_id;
	private String webclient_id;
	private String passenger_name;
	/**
	 * passport_no is public and also has accessors, so it can be set directly or through
	 * setPassport_no. Both ways write the same field.
	 */
	public String passport_no;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSub_order_id() {
		return sub_order_id;
	}

	public void setSub_order_id(String sub_order_id) {
		this.sub_order_id = sub_order_id;
	}

	public String getWebclient_id() {
		return webclient_id;
	}

	public void setWebclient_id(String webclient_id) {
		this.webclient_id = webclient_id;
	}

	public String getPassenger_name() {
		return passenger_name;
	}

	public void setPassenger_name(String passenger_name) {
		this.passenger_name = passenger_name;
	}

	public String getPassport_no() {
		return passport_no;
	}

	public void setPassport_no(String passport_no) {
		this.passport_no = passport_no;
	}
}
