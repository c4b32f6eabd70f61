/*
 * Collects the inputs for a flight order submission: cabin class and trip type, origin and
 * destination names, adult and child counts, a RoutingData2 route, contact data, a passenger list,
 * a user id, and invoice and coupon info. Each field is private and reached through its own getter
 * and setter. Only setRouting returns this, so it is the one setter that can begin a call chain.
 * The class implements Serializable, so the nested route, contact, passenger, invoice and coupon
 * objects must also be serializable when set.
 */
package com.taldator.net.request;

import com.taldator.net.response.RoutingData2;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitFlightOrderRequestData2 implements Serializable{

	/**
	 * Cabin class is held as a string, and its allowed values are not checked here.
	 */
	private String flightclass;
	
	private String tripType;
	private String fromCityName;
	private String toCityName;
	private String toCountryName;
	/**
	 * Passenger counts are strings, so they must be parsed before summing; "2" adults and "1"
	 * child give 3 only after Integer.parseInt.
	 */
	private String adultNumber;
	private String childNumber;
	private RoutingData2 routing;
	private ContactData contact;
	/**
	 * Declared as ArrayList rather than List; setPassengers stores the caller's list itself, so
	 * later changes to that list show up here.
	 */
	private ArrayList<FlightPassenagerData> passengers;
	private String uid;
	private InvoiceInfo invoice;//发票
	private CouponInfo preferInfo;//抵用
	
	
	public String getTripType() {
		return tripType;
	}
	public void setTripType(String tripType) {
		this.tripType = tripType;
	}
	public InvoiceInfo getInvoice() {
		return invoice;
	}
	public void setInvoice(InvoiceInfo invoice) {
		this.invoice = invoice;
	}
	public CouponInfo getPreferInfo() {
		return preferInfo;
	}
	public void setPreferInfo(CouponInfo preferInfo) {
		this.preferInfo = preferInfo;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public String getFlightclass() {
		return flightclass;
	}
	public void setFlightclass(String flightclass) {
		this.flightclass = flightclass;
	}
	
	public String getFromCityName() {
		return fromCityName;
	}
	public void setFromCityName(String fromCityName) {
		this.fromCityName = fromCityName;
	}
	
	public String getToCityName() {
		return toCityName;
	}
	public void setToCityName(String toCityName) {
		this.toCityName = toCityName;
	}
	
	public String getToCountryName() {
		return toCountryName;
	}
	public void setToCountryName(String toCountryName) {
		this.toCountryName = toCountryName;
	}
	
	public String getAdultNumber() {
		return adultNumber;
	}
	public void setAdultNumber(String adultNumber) {
		this.adultNumber = adultNumber;
	}
	
	public String getChildNumber() {
		return childNumber;
	}
	public void setChildNumber(String childNumber) {
		this.childNumber = childNumber;
	}
	public RoutingData2 getRouting() {
		return routing;
	}
	/**
	 * Returns this, so new SubmitFlightOrderRequestData2().setRouting(r) yields the same object
	 * for further calls.
	 */
	public SubmitFlightOrderRequestData2 setRouting(RoutingData2 routing) {
		this.routing = routing;
		return this;
	}

	public ArrayList<FlightPassenagerData> getPassengers() {
		return passengers;
	}
	public void setPassengers(ArrayList<FlightPassenagerData> passengers) {
		this.passengers = passengers;
	}

	public ContactData getContact() {
		return contact;
	}

	public void setContact(ContactData contact) {
		this.contact = contact;
	}

}
