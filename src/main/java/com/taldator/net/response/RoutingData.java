/*
 * Holds one flight routing result as a mutable bean: the route's city codes and names, outbound
 * and return dates, adult and child prices and taxes, totals, type codes, outbound and return
 * segment lists, a FlightRule, and the raw third-party JSON with its time. Every scalar is a
 * String, so amounts, counts and codes are stored as given and the class checks none of them. Only
 * the implicit no-argument constructor exists, so every field stays null until a setter or a
 * binder fills it. Java serialization of an instance also needs any non-null SegmentData or
 * FlightRule it references to be serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class RoutingData implements Serializable {

	/**
	 * Nothing here keeps this raw payload in step with the parsed fields, so changing a price
	 * through a setter leaves the JSON text as it was.
	 */
	private String JsonThirdPartyAPIRooting;  /** 三方接口返回（Json）*/

	private String ThirdPartyAPIRequestTime;  /** 三方接口返回时间*/

	public String getJsonThirdPartyAPIRooting() {
		return JsonThirdPartyAPIRooting;
	}

	/**
	 * Returns this so the two third-party setters can be chained, e.g. new
	 * RoutingData().setJsonThirdPartyAPIRooting(json).setThirdPartyAPIRequestTime(t); every other
	 * setter returns void and ends a chain. Strict JavaBeans introspection expects setters to
	 * return void, so it may not list this as a write method.
	 */
	public RoutingData setJsonThirdPartyAPIRooting(String jsonThirdPartyAPIRooting) {
		JsonThirdPartyAPIRooting = jsonThirdPartyAPIRooting;
		return this;
	}

	public String getThirdPartyAPIRequestTime() {
		return ThirdPartyAPIRequestTime;
	}

	/**
	 * Chainable like the JSON setter; each writes only its own field, so the two can be called in
	 * either order.
	 */
	public RoutingData setThirdPartyAPIRequestTime(String thirdPartyAPIRequestTime) {
		ThirdPartyAPIRequestTime = thirdPartyAPIRequestTime;
		return this;
	}

	public String getFlightclass() {
		return flightclass;
	}

	public void setFlightclass(String flightclass) {
		this.flightclass = flightclass;
	}

	/**
	 * Field order has no effect in Java, so this block can sit after the accessors that use it.
	 */
	private String flightclass;
	private String fromCityName;
	private String toCityName;
	
	private String fromCity;
	private String toCity;
	
	
	private String fromDate;//去程时间
	
	private String retDate;//返程时间
	
	/**
	 * The with-tax, tax and no-tax adult prices are independent Strings; no code here derives one
	 * from another, so a caller must set all three if they are meant to agree.
	 */
	private String adultPrice;//成人单价(有税)
	
	private String adultPriceTax;
	
	private String adultPriceNoTax;
	
	/**
	 * A count held as text: arithmetic needs Integer.parseInt first, which throws on null or on a
	 * value such as "two".
	 */
	private String adultNumber;//成人数量
	
	private String childNumber;//儿童数量
	
	
	/**
	 * Amount and type code are set separately and never cross-checked.
	 */
	private String adultTax;//成人税款
	
	private String adultTaxType;
	
	/**
	 * Only the codes in the existing comment carry meaning; any other string is stored without
	 * complaint.
	 */
	private String applyType;//最低结算价/一口价:1代表最低结算，2代表一口价

	/**
	 * The child price fields mirror the adult ones and are just as independent of each other and
	 * of childNumber.
	 */
	private String childPrice;//儿童单价
	
	private String childPriceTax;
	
	private String childPriceNoTax;
	
	
	private String childTax;//儿童税款
	private String childTaxType;
	
	
	/**
	 * The type and the amount are set separately; nothing requires a value when a type is given.
	 */
	private String makeUpType;//补价类型
	
	private String makeUpValue;//补价金额
	
	/**
	 * Stored, never calculated: the class does not sum prices, taxes, counts or makeUpValue into
	 * it, so whoever fills it owns its correctness.
	 */
	private String totalMoney;//总价
	
	private String costMoney;//同行价
	
	
	private String averagePriceTax;//平均价格

	private String averagePrice;//平均价格
	/**
	 * The letter is kept as given and is not mapped to costMoney or any other price field.
	 */
	private String priceType;//同行价：A  公布价： B  零售价：C
	
	private String averageTax;//平均税款
	/**
	 * Nothing here ties this code to retDate, retSegments or retDurationTotal; a one-way value can
	 * still sit beside return data if a caller sets both.
	 */
	private String tripType;//0-往返，1-单程
	
	
	//航班节点信息
	
	private String fromDurationTotal;
	
	/**
	 * The three duration totals are separate values; durationTotal is not computed from the
	 * outbound and return ones here.
	 */
	private String retDurationTotal;
	
	private String durationTotal;
	
	private String data;


	/**
	 * The setter stores the caller's list reference and the getter returns that same list, so
	 * edits through either side are seen by both; null means "not set", which differs from an
	 * empty list.
	 */
	private ArrayList<SegmentData> fromSegments;

	private String reservationType;//订座方式 (1、完全订座，2、团队订座，3、定向刷票)


	/**
	 * Shares the caller's list in the same way as fromSegments and can be null.
	 */
	private ArrayList<SegmentData> retSegments;
	/**
	 * The field name matches the getRule and setRule accessors, so binding by field name and
	 * binding by accessor both see rule.
	 */
	private FlightRule rule;
	
	
	
	
	/**
	 * 发票
	 * 打印出的发票类型(0：不提供发票；1：普通电子发票；2：增值税发票)
	 */
	private String ticketInvoiceType;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public ArrayList<SegmentData> getFromSegments() {
		return fromSegments;
	}

	public void setFromSegments(ArrayList<SegmentData> fromSegments) {
		this.fromSegments = fromSegments;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getReservationType() {
		return reservationType;
	}

	public void setReservationType(String reservationType) {
		this.reservationType = reservationType;
	}

	public ArrayList<SegmentData> getRetSegments() {
		return retSegments;
	}

	public void setRetSegments(ArrayList<SegmentData> retSegments) {
		this.retSegments = retSegments;
	}

	/**
	 * Returns the stored FlightRule itself, so changes made to it through this reference affect
	 * this object.
	 */
	public FlightRule getRule() {
		return rule;
	}

	public void setRule(FlightRule rule) {
		this.rule = rule;
	}

	public String getTicketInvoiceType() {
		return ticketInvoiceType;
	}

	public void setTicketInvoiceType(String ticketInvoiceType) {
		this.ticketInvoiceType = ticketInvoiceType;
	}

	public String getDurationTotal() {
		return durationTotal;
	}

	public void setDurationTotal(String durationTotal) {
		this.durationTotal = durationTotal;
	}

	public String getRetDurationTotal() {
		return retDurationTotal;
	}

	public void setRetDurationTotal(String retDurationTotal) {
		this.retDurationTotal = retDurationTotal;
	}

	public String getFromDurationTotal() {
		return fromDurationTotal;
	}

	public void setFromDurationTotal(String fromDurationTotal) {
		this.fromDurationTotal = fromDurationTotal;
	}

	public String getTripType() {
		return tripType;
	}

	public void setTripType(String tripType) {
		this.tripType = tripType;
	}

	public String getAverageTax() {
		return averageTax;
	}

	public void setAverageTax(String averageTax) {
		this.averageTax = averageTax;
	}

	public String getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(String averagePrice) {
		this.averagePrice = averagePrice;
	}

	public String getAveragePriceTax() {
		return averagePriceTax;
	}

	public void setAveragePriceTax(String averagePriceTax) {
		this.averagePriceTax = averagePriceTax;
	}

	public String getCostMoney() {
		return costMoney;
	}

	public void setCostMoney(String costMoney) {
		this.costMoney = costMoney;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getMakeUpType() {
		return makeUpType;
	}

	public void setMakeUpType(String makeUpType) {
		this.makeUpType = makeUpType;
	}

	public String getMakeUpValue() {
		return makeUpValue;
	}

	public void setMakeUpValue(String makeUpValue) {
		this.makeUpValue = makeUpValue;
	}

	public String getChildPrice() {
		return childPrice;
	}

	public void setChildPrice(String childPrice) {
		this.childPrice = childPrice;
	}

	public String getChildPriceTax() {
		return childPriceTax;
	}

	public void setChildPriceTax(String childPriceTax) {
		this.childPriceTax = childPriceTax;
	}

	public String getChildPriceNoTax() {
		return childPriceNoTax;
	}

	public void setChildPriceNoTax(String childPriceNoTax) {
		this.childPriceNoTax = childPriceNoTax;
	}

	public String getChildTax() {
		return childTax;
	}

	public void setChildTax(String childTax) {
		this.childTax = childTax;
	}

	public String getChildTaxType() {
		return childTaxType;
	}

	public void setChildTaxType(String childTaxType) {
		this.childTaxType = childTaxType;
	}

	public String getApplyType() {
		return applyType;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public String getAdultTaxType() {
		return adultTaxType;
	}

	public void setAdultTaxType(String adultTaxType) {
		this.adultTaxType = adultTaxType;
	}

	public String getAdultTax() {
		return adultTax;
	}

	public void setAdultTax(String adultTax) {
		this.adultTax = adultTax;
	}

	public String getAdultPriceNoTax() {
		return adultPriceNoTax;
	}

	public void setAdultPriceNoTax(String adultPriceNoTax) {
		this.adultPriceNoTax = adultPriceNoTax;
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

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public String getToCity() {
		return toCity;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getRetDate() {
		return retDate;
	}

	public void setRetDate(String retDate) {
		this.retDate = retDate;
	}

	public String getAdultPrice() {
		return adultPrice;
	}

	public void setAdultPrice(String adultPrice) {
		this.adultPrice = adultPrice;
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

	public String getAdultPriceTax() {
		return adultPriceTax;
	}

	public void setAdultPriceTax(String adultPriceTax) {
		this.adultPriceTax = adultPriceTax;
	}

	
	
}
