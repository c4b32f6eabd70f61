/*
 * Holds one holiday order as plain get/set pairs covering the product, the departure city and
 * date, and the traveller counts. It also holds cost figures split into package, adult and child
 * unit, additional, single-room difference, room update, arrival/departure ticket, safe and
 * favourable amounts, plus lists of extra, required and other-service entries. Every value is a
 * String or a list, and nothing here computes or checks a figure, so callers write each amount and
 * read it back unchanged. The class implements Serializable, so Java serialization of an order
 * also walks each list it holds, and each list's elements must be serializable for that to
 * succeed.
 */
package com.taldator.net.response.holiday.free;

import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityBean;
import com.taldator.net.request.holiday.OtherService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInfo implements Serializable{

	private String mProductId;
	private String mProductInfo;
	private String mProductNum;
	private String mFromCity;
	/**
	 * Departure date as a string in whatever form the caller used; it is neither parsed nor
	 * validated.
	 */
	private String mFromDate;
	/**
	 * Traveller counts start as "0" rather than null, so code that parses them before any setter
	 * runs reads zero; setting null later removes that guarantee.
	 */
	private String mTravelAdultCount = "0";
	private String mTravelChildCount = "0";
	/**
	 * Order total kept independent of its parts; it stays null until setAllCost is called, and no
	 * code here keeps it in line with the other costs.
	 */
	private String mAllCost;
	private String mTravelPackageAllCost;
	/**
	 * Unit costs sit beside the traveller counts, but nothing multiplies them: with 2 adults at
	 * "1000", the package total is whatever setTravelPackageAllCost was given, not "2000".
	 */
	private String mAdultUnitCost;
	private String mChildUnitCost;
	private String mAdditionalAllCost;
	private String mSingleRoomDifferenceAllCost;
	/**
	 * Room update name, count, unit cost and total are four separate strings; count "2" and unit
	 * "300" do not become a total of "600" unless a caller sets it.
	 */
	private String mRoomUpdateAllCost;
	private String mRoomUpdateUnitCost;
	private String mRoomUpdateName;
	private String mRoomUpdateCount;
	private String mArriveDepatureTicketAllCost;
	/**
	 * Ticket cost entries kept beside the ticket total and declared as ArrayList rather than List,
	 * so both the setter and the getter use that concrete type.
	 */
	private ArrayList<ArrivalDepartureCityBean> mArriveDepatureTicketCostInfo;
	/**
	 * Safe total, unit cost and count follow the same pattern as the room update fields, and no
	 * field here derives one from the others.
	 */
	private String mSafeAllCost;
	private String mSafeUnitCost;
	private String mSafeUnitCount;
	
	private String mSafeName;
	/**
	 * The discount defaults to "0" like the traveller counts, while every other cost field starts
	 * as null.
	 */
	private String mFavourableCost = "0";
	/**
	 * The two product lists share one element type but are kept apart; like every list here, the
	 * setter stores the caller's reference and the getter returns it, so changes made by either
	 * side show through the other.
	 */
	private List<HolidayNextItemClickBean.RExtBean> mExtProductInfos;
	private List<HolidayNextItemClickBean.RExtBean> mRequireProductInfos;
	/**
	 * The only field without the m prefix; its accessors behave like the rest.
	 */
	private List<OtherService> otherService;

	public List<OtherService> getOtherService() {
		return otherService;
	}

	public void setOtherService(List<OtherService> otherService) {
		this.otherService = otherService;
	}

	public List<HolidayNextItemClickBean.RExtBean> getExtProductInfos() {
		return mExtProductInfos;
	}

	public void setExtProductInfos(List<HolidayNextItemClickBean.RExtBean> extProductInfos) {
		mExtProductInfos = extProductInfos;
	}
	public List<HolidayNextItemClickBean.RExtBean> getRequireProductInfos() {
		return mRequireProductInfos;
	}

	public void setRequireProductInfos(List<HolidayNextItemClickBean.RExtBean> requireProductInfos) {
		mRequireProductInfos = requireProductInfos;
	}
	public String getProductId() {
		return mProductId;
	}
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	public String getProductInfo() {
		return mProductInfo;
	}
	public void setProductInfo(String productInfo) {
		this.mProductInfo = productInfo;
	}
	public String getProductNum() {
		return mProductNum;
	}
	public void setProductNum(String productNum) {
		this.mProductNum = productNum;
	}
	public String getSafeUnitCount() {
		return mSafeUnitCount;
	}
	public void setSafeUnitCount(String safeUnitCount) {
		this.mSafeUnitCount = safeUnitCount;
	}
	public String getFromCity() {
		return mFromCity;
	}
	public void setFromCity(String fromCity) {
		this.mFromCity = fromCity;
	}
	public String getFromDate() {
		return mFromDate;
	}
	public void setFromDate(String fromDate) {
		this.mFromDate = fromDate;
	}
	public String getTravelAdultCount() {
		return mTravelAdultCount;
	}
	/**
	 * Accepts any string, including null or non-numeric text, with no check; parsing is left to
	 * the reader.
	 */
	public void setTravelAdultCount(String travelAdultCount) {
		this.mTravelAdultCount = travelAdultCount;
	}
	public String getTravelChildCount() {
		return mTravelChildCount;
	}
	public void setTravelChildCount(String travelChildCount) {
		this.mTravelChildCount = travelChildCount;
	}
	public String getAllCost() {
		return mAllCost;
	}
	public void setAllCost(String allCost) {
		this.mAllCost = allCost;
	}
	public String getTravelPackageAllCost() {
		return mTravelPackageAllCost;
	}
	public void setTravelPackageAllCost(String travelPackageAllCost) {
		this.mTravelPackageAllCost = travelPackageAllCost;
	}
	public String getAdultUnitCost() {
		return mAdultUnitCost;
	}
	public void setAdultUnitCost(String adultUnitCost) {
		this.mAdultUnitCost = adultUnitCost;
	}
	public String getChildUnitCost() {
		return mChildUnitCost;
	}
	public void setChildUnitCost(String childUnitCost) {
		this.mChildUnitCost = childUnitCost;
	}
	public String getAdditionalAllCost() {
		return mAdditionalAllCost;
	}
	public void setAdditionalAllCost(String additionalAllCost) {
		this.mAdditionalAllCost = additionalAllCost;
	}
	public String getSingleRoomDifferenceAllCost() {
		return mSingleRoomDifferenceAllCost;
	}
	public void setSingleRoomDifferenceAllCost(String singleRoomDifferenceAllCost) {
		this.mSingleRoomDifferenceAllCost = singleRoomDifferenceAllCost;
	}
	public String getRoomUpdateAllCost() {
		return mRoomUpdateAllCost;
	}
	public void setRoomUpdateAllCost(String roomUpdateAllCost) {
		this.mRoomUpdateAllCost = roomUpdateAllCost;
	}
	public String getRoomUpdateName() {
		return mRoomUpdateName;
	}
	public void setRoomUpdateName(String roomUpdateName) {
		this.mRoomUpdateName = roomUpdateName;
	}
	public String getRoomUpdateCount() {
		return mRoomUpdateCount;
	}
	public void setRoomUpdateCount(String roomUpdateCount) {
		this.mRoomUpdateCount = roomUpdateCount;
	}
	public String getRoomUpdateUnitCost() {
		return mRoomUpdateUnitCost;
	}
	public void setRoomUpdateUnitCost(String roomUpdateUnitCost) {
		this.mRoomUpdateUnitCost = roomUpdateUnitCost;
	}
	public String getArriveDepatureTicketAllCost() {
		return mArriveDepatureTicketAllCost;
	}
	public void setArriveDepatureTicketAllCost(String arriveDepatureTicketAllCost) {
		this.mArriveDepatureTicketAllCost = arriveDepatureTicketAllCost;
	}
	/**
	 * Returns the stored list itself, which is null until the setter has been called.
	 */
	public ArrayList<ArrivalDepartureCityBean> getArriveDepatureTicketCostInfo() {
		return mArriveDepatureTicketCostInfo;
	}
	public void setArriveDepatureTicketCostInfo(ArrayList<ArrivalDepartureCityBean> arriveDepatureTicketCostInfo) {
		this.mArriveDepatureTicketCostInfo = arriveDepatureTicketCostInfo;
	}
	public String getSafeAllCost() {
		return mSafeAllCost;
	}
	public void setSafeAllCost(String safeAllCost) {
		this.mSafeAllCost = safeAllCost;
	}
	public String getSafeName() {
		return mSafeName;
	}
	public void setSafeName(String safeName) {
		this.mSafeName = safeName;
	}
	public String getSafeUnitCost() {
		return mSafeUnitCost;
	}
	public void setSafeUnitCost(String safeUnitCost) {
		this.mSafeUnitCost = safeUnitCost;
	}
	public String getFavourableCost() {
		return mFavourableCost;
	}
	/**
	 * Overwrites the "0" default; passing null leaves readers without a number to parse.
	 */
	public void setFavourableCost(String favourableCost) {
		this.mFavourableCost = favourableCost;
	}
	
}
