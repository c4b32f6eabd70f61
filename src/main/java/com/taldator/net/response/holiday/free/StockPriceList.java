/*
 * Carries one dated price-and-stock entry for a holiday product. It holds adult, child, market and
 * room-difference prices, a remaining count, a least price, a ladder-price flag and a step range,
 * plus three Norvenia price figures and a crowd type. Every field is a string that starts as null
 * and is set and read through plain accessors with no parsing or checking. The class is
 * Serializable, so lists of these entries can be passed whole through Java serialization.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;

/**
 * 机位列表
 */
public class StockPriceList implements Serializable {
	private String date;
	private String adultSalePrice;
	private String childrenSalePrice;
	private String marketPrice;
	private String roomDiffPrice;
	/**
	 * Several fields start with a capital letter, and their setters assign without this because
	 * each parameter name differs in case, so the two never shadow each other.
	 */
	private String LeftCount;	
	private String leastPrice;
	/**
	 * Kept as a string flag that this class does not interpret or link to the StepFromNum and
	 * StepToNum range.
	 */
	private String isLadderPrice;
	private String NorveniaSalePrice;
	private String NorveniaSaleShowPrice;
	private String NorveniaAdvancePrice;
	/**
	 * Lower and upper ends of a step range held as strings; no ordering between them is enforced,
	 * so a "from" above the "to" is stored as given.
	 */
	private String StepFromNum;
	private String StepToNum;
	private String CrowdType;

	
	/**
	 * The advance price is a separate figure from the sale and promotional prices below, and
	 * nothing here relates the three.
	 */
	public String getNorveniaAdvancePrice() {
		return NorveniaAdvancePrice;
	}
	
	public void setNorveniaAdvancePrice(String norveniaAdvancePrice) {
		NorveniaAdvancePrice = norveniaAdvancePrice;
	}
	
	/**
	 * 售价
	 * @return
	 */
	public String getNorveniaSalePrice() {
		return NorveniaSalePrice;
	}
	
	public void setNorveniaSalePrice(String norveniaSalePrice) {
		NorveniaSalePrice = norveniaSalePrice;
	}
	
	/**
	 * 促销价
	 * @return
	 */
	public String getNorveniaSaleShowPrice() {
		return NorveniaSaleShowPrice;
	}
	
	public void setNorveniaSaleShowPrice(String norveniaSaleShowPrice) {
		NorveniaSaleShowPrice = norveniaSaleShowPrice;
	}
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getAdultSalePrice() {
		return adultSalePrice;
	}
	public void setAdultSalePrice(String adultSalePrice) {
		this.adultSalePrice = adultSalePrice;
	}
	public String getChildrenSalePrice() {
		return childrenSalePrice;
	}
	public void setChildrenSalePrice(String childrenSalePrice) {
		this.childrenSalePrice = childrenSalePrice;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public String getRoomDiffPrice() {
		return roomDiffPrice;
	}
	public void setRoomDiffPrice(String roomDiffPrice) {
		this.roomDiffPrice = roomDiffPrice;
	}
	/**
	 * Returns the remaining count as given; it is never decremented or compared with an order's
	 * traveller counts here.
	 */
	public String getLeftCount() {
		return LeftCount;
	}
	public void setLeftCount(String leftCount) {
		LeftCount = leftCount;
	}
	
	public String getLeastPrice() {
		return leastPrice;
	}

	public void setLeastPrice(String leastPrice) {
		this.leastPrice = leastPrice;
	}
	
	public String getIsLadderPrice() {
		return isLadderPrice;
	}

	public void setIsLadderPrice(String isLadderPrice) {
		this.isLadderPrice = isLadderPrice;
	}

	public String getStepFromNum() {
		return StepFromNum;
	}

	public void setStepFromNum(String stepFromNum) {
		StepFromNum = stepFromNum;
	}

	public String getStepToNum() {
		return StepToNum;
	}

	public void setStepToNum(String stepToNum) {
		StepToNum = stepToNum;
	}

	public String getCrowdType() {
		return CrowdType;
	}

	public void setCrowdType(String crowdType) {
		CrowdType = crowdType;
	}

	
}
