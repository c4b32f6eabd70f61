/*
 * Pairs one RoutingData with a list of PassengerPayData, both stored and returned by reference.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class FlightInfo {
	private RoutingData routing;
	/**
	 * The field name starts with a capital letter, so setPassengerPay can assign it without this
	 * because the parameter differs in case.
	 */
	private ArrayList<PassengerPayData> PassengerPay;
	public RoutingData getRouting() {
		return routing;
	}
	public void setRouting(RoutingData routing) {
		this.routing = routing;
	}
	public ArrayList<PassengerPayData> getPassengerPay() {
		return PassengerPay;
	}
	public void setPassengerPay(ArrayList<PassengerPayData> passengerPay) {
		PassengerPay = passengerPay;
	}
	
	
}
