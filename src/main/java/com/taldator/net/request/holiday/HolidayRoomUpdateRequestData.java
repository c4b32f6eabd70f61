/*
 * Holds the channel, product id and hotel id for a room update request. Each field is public and
 * also has a void getter and setter, so both routes read and write the same value.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;

public class HolidayRoomUpdateRequestData implements Serializable{
	/**
	 * 产品线渠道号,用于区分大礼包预订流程 是
	 */
	public String chn;
	

	/**
	 * 产品ID 是
	 */
	public String productID;
	

	/**
	 *  酒店ID 是
	 */
	public String hotelID;


	public String getChn() {
		return chn;
	}

	public void setChn(String chn) {
		this.chn = chn;
	}


	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getHotelID() {
		return hotelID;
	}

	public void setHotelID(String hotelID) {
		// Stores hotelID as given; null is not rejected.
		this.hotelID = hotelID;
	}
}
