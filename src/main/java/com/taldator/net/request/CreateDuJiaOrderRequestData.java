/*
 * Order payload that gathers product id, amounts and travel dates as strings, plus person types,
 * room choice, air group and hotel ids, optional products, travellers, contact, invoice,
 * preferences, account id and coupon info. Each getter returns the stored reference and each
 * setter stores its argument unchanged, so lists and nested objects are shared with the caller.
 * Any field that is never set stays null.
 */
package com.taldator.net.request;

import com.taldator.net.response.personTypeData;

import java.util.ArrayList;

public class CreateDuJiaOrderRequestData{

	private String productId;
	/**
	 * shouldPay and favMoney are kept as separate strings, and no arithmetic between them is done
	 * in this class.
	 */
	private String shouldPay;
	private String favMoney;
	/**
	 * The dates are plain strings; neither their order nor their format is checked.
	 */
	private String goDate;
	private String backDate;
	/**
	 * Uses personTypeData from the response package, so request and response share this type.
	 */
	private ArrayList<personTypeData> personType;
	private roomData roomDesc;
	private String airGroupId;
	private String hotelId;
	private ArrayList<optprodData> optproductsList;
	private ArrayList<tripPersonData> tripPersons;
	private ContactData contact;
	/**
	 * Uses InvoiceInfo, not the InvoiceData type used by the insurance order payload.
	 */
	private InvoiceInfo invoice;
	private PreferInfoData preferInfo;
	private String account_id;
	
	private CouponInfoData CouponInfo;
	
	public CouponInfoData getCouponInfo() {
		return CouponInfo;
	}

	/**
	 * Assigns the capitalised field without this., which works because the parameter name differs
	 * only in case.
	 */
	public void setCouponInfo(CouponInfoData couponInfo) {
		CouponInfo = couponInfo;
	}

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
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

	public ArrayList<personTypeData> getPersonType() {
		return personType;
	}

	public void setPersonType(ArrayList<personTypeData> personType) {
		this.personType = personType;
	}

	public roomData getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(roomData roomDesc) {
		this.roomDesc = roomDesc;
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

	public ArrayList<optprodData> getOptproductsList() {
		return optproductsList;
	}

	/**
	 * Stores the list reference, so later edits by the caller change this payload.
	 */
	public void setOptproductsList(ArrayList<optprodData> optproductsList) {
		this.optproductsList = optproductsList;
	}

	public ArrayList<tripPersonData> getTripPersons() {
		return tripPersons;
	}

	public void setTripPersons(ArrayList<tripPersonData> tripPersons) {
		this.tripPersons = tripPersons;
	}

	public ContactData getContact() {
		return contact;
	}

	public void setContact(ContactData contact) {
		this.contact = contact;
	}
	
	public InvoiceInfo getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceInfo invoice) {
		this.invoice = invoice;
	}

	public PreferInfoData getPreferInfo() {
		return preferInfo;
	}

	public void setPreferInfo(PreferInfoData preferInfo) {
		this.preferInfo = preferInfo;
	}

}
