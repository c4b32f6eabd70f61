/*
 * Describes one transport option as a voyage id, a default flag, adult and child prices, and its
 * groups of flight segments, all set and read through plain accessors.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;
import java.util.List;

public class TransSchemeInfo implements Serializable {

	private String baseVoyageID;
	/**
	 * A string rather than a boolean, so nothing here keeps a single option among several marked
	 * as the default.
	 */
	private String isDefault;
	private String adultPrice;
	private String childPrice;
	/**
	 * Held by reference; the setter does not copy the list, and the getter returns null until it
	 * is set.
	 */
	private List<FlightSegmentGroup> flightSegmentGroup;

	public String getBaseVoyageID() {
		return baseVoyageID;
	}

	public void setBaseVoyageID(String baseVoyageID) {
		this.baseVoyageID = baseVoyageID;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getAdultPrice() {
		return adultPrice;
	}

	public void setAdultPrice(String adultPrice) {
		this.adultPrice = adultPrice;
	}

	public String getChildPrice() {
		return childPrice;
	}

	public void setChildPrice(String childPrice) {
		this.childPrice = childPrice;
	}

	public List<FlightSegmentGroup> getFlightSegmentGroup() {
		return flightSegmentGroup;
	}

	public void setFlightSegmentGroup(List<FlightSegmentGroup> flightSegmentGroup) {
		this.flightSegmentGroup = flightSegmentGroup;
	}
}
