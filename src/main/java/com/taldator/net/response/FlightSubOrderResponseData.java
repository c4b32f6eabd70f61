/*
 * Holds one flight sub-order: external and internal order numbers, PNR code, session id, flight
 * class, status and max seats as Strings, plus the RoutingData and FlightRule that go with it.
 * Fields are set and read through plain accessors with no checks, and nested objects are stored by
 * reference, so edits to a returned RoutingData or FlightRule show up here.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class FlightSubOrderResponseData  implements Serializable{
	private String externalOrderNo;
	private String pnrCode;
	private String orderNo;
	private String sessionId;
	private String flightclass;
	private String status;
	/**
	 * maxSeats is a String, so comparing counts needs parsing by the caller, and a non-numeric
	 * value is accepted as is.
	 */
	private String maxSeats;
	private RoutingData routing;
	private FlightRule rule;

	public String getExternalOrderNo() {
		return externalOrderNo;
	}

	public void setExternalOrderNo(String externalOrderNo) {
		this.externalOrderNo = externalOrderNo;
	}

	public String getPnrCode() {
		return pnrCode;
	}

	public void setPnrCode(String pnrCode) {
		this.pnrCode = pnrCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getFlightclass() {
		return flightclass;
	}

	public void setFlightclass(String flightclass) {
		this.flightclass = flightclass;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMaxSeats() {
		return maxSeats;
	}

	public void setMaxSeats(String maxSeats) {
		this.maxSeats = maxSeats;
	}

	public RoutingData getRouting() {
		return routing;
	}

	public void setRouting(RoutingData routing) {
		this.routing = routing;
	}

	public FlightRule getRule() {
		return rule;
	}

	public void setRule(FlightRule rule) {
		this.rule = rule;
	}
}
