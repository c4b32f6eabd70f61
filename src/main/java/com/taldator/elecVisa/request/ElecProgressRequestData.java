/*
 * Serializable payload carrying an order id and a member id; both setters return this so they
 * chain, and each getter returns null until its setter runs.
 */
package com.taldator.elecVisa.request;

import java.io.Serializable;

public class ElecProgressRequestData implements Serializable{
	private String OrderID;

	private String MemberId;

	public String getOrderID() {
		return OrderID;
	}

	public ElecProgressRequestData setOrderID(String orderID) {
		OrderID = orderID;
		return this;
	}

	public String getMemberId() {
		return MemberId;
	}

	public ElecProgressRequestData setMemberId(String memberId) {
		MemberId = memberId;
		return this;
	}
}
