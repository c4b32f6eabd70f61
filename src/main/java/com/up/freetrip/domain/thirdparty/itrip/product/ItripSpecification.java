/*
 * Describes one purchasable specification of a product: its id, name, whether it is optional, its
 * purchase quantity limits and the traveller types it covers. ItripProduct holds these in
 * specificationList, and fields are only stored and returned.
 */
package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;

/**
 * 产品规格主体实体
 */
public class ItripSpecification extends FreeTrip{
	/**
	 * 主键
	 */
	private long specId;
	
	/**
	 * 规格名称（中文）
	 */
	private String specNameZh;
	
	/**
	 * 是否可选规格
	 */
	private boolean selfOptional;
	
	/**
	 * 最小购买数量（倍数）
	 */
	private int minBookingAmountTimes;
	
	/**
	 * 出行人类型列表
	 */
	private List<ItripTravellerType> travellerTypeList;
	
	/**
	 * 单次最小购量
	 */
	private int bookingcountMin;
	
	/**
	 * 单次限购量
	 */
	private int bookingcountMax;

	public long getSpecId() {
		return specId;
	}

	public void setSpecId(long specId) {
		this.specId = specId;
	}

	public String getSpecNameZh() {
		return specNameZh;
	}

	public void setSpecNameZh(String specNameZh) {
		this.specNameZh = specNameZh;
	}

	public boolean isSelfOptional() {
		return selfOptional;
	}

	public void setSelfOptional(boolean selfOptional) {
		this.selfOptional = selfOptional;
	}

	public int getMinBookingAmountTimes() {
		return minBookingAmountTimes;
	}

	/**
	 * Stored as given; a zero or negative multiple is not rejected here.
	 */
	public void setMinBookingAmountTimes(int minBookingAmountTimes) {
		this.minBookingAmountTimes = minBookingAmountTimes;
	}

	public List<ItripTravellerType> getTravellerTypeList() {
		return travellerTypeList;
	}

	/**
	 * Keeps the caller's list, not a copy.
	 */
	public void setTravellerTypeList(List<ItripTravellerType> travellerTypeList) {
		this.travellerTypeList = travellerTypeList;
	}

	public int getBookingcountMin() {
		return bookingcountMin;
	}

	/**
	 * Min and max are set independently, so nothing here keeps bookingcountMin at or below
	 * bookingcountMax; both default to 0 until set.
	 */
	public void setBookingcountMin(int bookingcountMin) {
		this.bookingcountMin = bookingcountMin;
	}

	public int getBookingcountMax() {
		return bookingcountMax;
	}

	public void setBookingcountMax(int bookingcountMax) {
		this.bookingcountMax = bookingcountMax;
	}
	
	
}
