/*
 * One room rate plan as returned when a hotel order is placed. It holds identifiers, bed and
 * breakfast types, availability status, occupancy limits, prices in two currencies, and per-day
 * price and cancellation lists. Every scalar is a String, so callers must parse counts and
 * amounts. The list element types are nested beans of HotelTypeListResponseVo and are shared with
 * that response.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店下单的时候返回的数据
 */
public class Room implements Serializable{

	private String RatePlanID; // 房价包编号

	private String RatePlanName; // 房价包名称

	private String BedType; // 床型

	private String BreakfastType; // 早餐类型

	/**
	 * Status is free text. The two documented values are Immediate, confirmed at once, and ON,
	 * switched to manual confirmation; nothing here checks for other values.
	 */
	private String RoomStatus; // Immediate("可立即确定") ON("订单确定转手动确认")

	private String Currency;// 当地币种

	/**
	 * TotalPrice is in the settlement currency and TotalPrice_BC is in the base currency. The
	 * class does no conversion, so only whoever fills the two fields keeps them in step.
	 */
	private String TotalPrice; // 订单总金额 (结算商币种)

	private String TotalPrice_BC; // 订单总金额 (基准币种金额)

	/**
	 * Supplement and PriceWithoutSupplement are kept as separate strings; nothing here checks that
	 * they add up to a total.
	 */
	private String Supplement;

	private String PriceWithoutSupplement;

	private String StandardOccupancy; // 房间标准入住人数

	private String MaxOccupancy; // 房间最多入住人数

	/**
	 * Live remaining-room count stored as text, for example "3", so callers parse it before
	 * comparing.
	 */
	private String InventoryCount; // 实时余房量

	private String EanRateResponse;

	/**
	 * Serializing a Room requires these element types to be serializable too, because Java
	 * serializes every object reached from a serialized field.
	 */
	private List<HotelTypeListResponseVo.DataBean.PriceListBean> PriceList; // 每日房价信息

	private List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> RatePlanCancellationPolicyList; // 取消变更费政策


	public String getRatePlanID() {
		return RatePlanID;
	}

	/**
	 * The parameter ratePlanID differs from the field RatePlanID only in case, so the bare
	 * assignment writes the field. Every setter in this class follows the same pattern.
	 */
	public void setRatePlanID(String ratePlanID) {
		RatePlanID = ratePlanID;
	}

	public String getRatePlanName() {
		return RatePlanName;
	}

	public void setRatePlanName(String ratePlanName) {
		RatePlanName = ratePlanName;
	}

	public String getBedType() {
		return BedType;
	}

	public void setBedType(String bedType) {
		BedType = bedType;
	}

	public String getBreakfastType() {
		return BreakfastType;
	}

	public void setBreakfastType(String breakfastType) {
		BreakfastType = breakfastType;
	}

	public String getRoomStatus() {
		return RoomStatus;
	}

	public void setRoomStatus(String roomStatus) {
		RoomStatus = roomStatus;
	}

	public String getCurrency() {
		return Currency;
	}

	public void setCurrency(String currency) {
		Currency = currency;
	}

	public String getTotalPrice() {
		return TotalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}

	public String getTotalPrice_BC() {
		return TotalPrice_BC;
	}

	public void setTotalPrice_BC(String totalPrice_BC) {
		TotalPrice_BC = totalPrice_BC;
	}

	public String getSupplement() {
		return Supplement;
	}

	public void setSupplement(String supplement) {
		Supplement = supplement;
	}

	public String getPriceWithoutSupplement() {
		return PriceWithoutSupplement;
	}

	public void setPriceWithoutSupplement(String priceWithoutSupplement) {
		PriceWithoutSupplement = priceWithoutSupplement;
	}

	public List<HotelTypeListResponseVo.DataBean.PriceListBean> getPriceList() {
		return PriceList;
	}

	public void setPriceList(List<HotelTypeListResponseVo.DataBean.PriceListBean> priceList) {
		PriceList = priceList;
	}

	public List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> getRatePlanCancellationPolicyList() {
		return RatePlanCancellationPolicyList;
	}

	public void setRatePlanCancellationPolicyList(List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> ratePlanCancellationPolicyList) {
		RatePlanCancellationPolicyList = ratePlanCancellationPolicyList;
	}

	public String getStandardOccupancy() {
		return StandardOccupancy;
	}

	public void setStandardOccupancy(String standardOccupancy) {
		StandardOccupancy = standardOccupancy;
	}

	public String getMaxOccupancy() {
		return MaxOccupancy;
	}

	public void setMaxOccupancy(String maxOccupancy) {
		MaxOccupancy = maxOccupancy;
	}

	public String getInventoryCount() {
		return InventoryCount;
	}

	public void setInventoryCount(String inventoryCount) {
		InventoryCount = inventoryCount;
	}

	public String getEanRateResponse() {
		return EanRateResponse;
	}

	public void setEanRateResponse(String eanRateResponse) {
		EanRateResponse = eanRateResponse;
	}
}
