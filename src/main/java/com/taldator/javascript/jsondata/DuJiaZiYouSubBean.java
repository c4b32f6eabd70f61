/*
 * Serializable carrier for one selection's values: hotel and product ids, go and back dates, a
 * confirmation flag, an air group id, two money amounts, a room description, and lists of optional
 * products and person types. Each member is a plain get/set pair with no checks, so any field
 * stays null until it is set.
 */
package com.taldator.javascript.jsondata;

import com.taldator.net.request.optprodData;
import com.taldator.net.request.roomData;
import com.taldator.net.response.personTypeData;

import java.io.Serializable;
import java.util.ArrayList;

public class DuJiaZiYouSubBean implements Serializable {
	private String hotelId;
	private String productId;
	private String goDate;
	private String backDate;
	private String isNeedConfirm;
	private String airGroupId;
	/**
	 * Both amounts are kept as text, so any arithmetic needs a parse by the caller, and nothing
	 * here checks their format.
	 */
	private String shouldPay;
	private String favMoney;
	/**
	 * The list setters and getters store and hand back the same list object, so changes made
	 * through a caller's reference show up in this bean.
	 */
	private ArrayList<optprodData> optproductsList;
	private roomData roomDesc;
    private ArrayList<personTypeData> personType;

	public String getIsNeedConfirm() {
		return isNeedConfirm;
	}

	public void setIsNeedConfirm(String isNeedConfirm) {
		this.isNeedConfirm = isNeedConfirm;
	}

	public ArrayList<optprodData> getOptproductsList() {
		return optproductsList;
	}

	public void setOptproductsList(ArrayList<optprodData> optproductsList) {
		this.optproductsList = optproductsList;
	}

	public roomData getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(roomData roomDesc) {
		this.roomDesc = roomDesc;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getShouldPay() {
		return shouldPay;
	}

	public void setShouldPay(String shouldPay) {
		this.shouldPay = shouldPay;
	}

	public String getFavMoney() {
		return favMoney;
	}

	public void setFavMoney(String favMoney) {
		this.favMoney = favMoney;
	}

	public String getGoDate() {
		return goDate;
	}

	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}

	public String getBackDate() {
		return backDate;
	}

	public void setBackDate(String backDate) {
		this.backDate = backDate;
	}
	
	public String getAirGroupId() {
		return airGroupId;
	}

	public void setAirGroupId(String airGroupId) {
		this.airGroupId = airGroupId;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}


    public ArrayList<personTypeData> getPersonType() {
        return personType;
    }

    public void setPersonType(ArrayList<personTypeData> personType) {
        this.personType = personType;
    }
}
