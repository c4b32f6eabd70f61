/*
 * Pairs a specification id with a traveller type id for ItripConf.
 */
package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;

/**
 * 产品规格-出行人类型关系
 */

public class ItripSpecTraveller extends FreeTrip {
	/**
	 * 规格ID
	 */
	private String specId;

	/**
	 * 出行人类型ID
	 */
	private int travellerTypeId;

	public String getSpecId() {
		return specId;
	}

	/**
	 * The id is a String here but a long in ItripSpecification, so matching the two needs a
	 * conversion.
	 */
	public void setSpecId(String specId) {
		this.specId = specId;
	}

	public int getTravellerTypeId() {
		return travellerTypeId;
	}

	public void setTravellerTypeId(int travellerTypeId) {
		this.travellerTypeId = travellerTypeId;
	}

}
