/*
 * Plain data holder for the details of one insurance order. It groups the policy status, an
 * insured person and a list of order persons, the travellers, the contact and the trip data. It
 * also carries order-level strings such as ids, status, amounts and dates. Nothing here validates,
 * converts or defaults a value. Each field stays null until its setter runs, and each getter
 * returns the stored reference as it is.
 */
package com.taldator.net.response;

import com.taldator.net.request.AnInsuredData;

import java.util.ArrayList;
import java.util.List;

public class GetInsuranceDetailsResponseData {
	private String insurance_status;	// 保险预订状态，注意一个保险订单关联多个客人的，都必须要下保险（一个不成功则保险订单不成功），
	// paying；//在线支付 reserving；//预定 reserved；//预定成功 reserve_failed；//预订失败
	private AnInsuredData protecPerson;	//被保险人
	private List<AnInsuredData> orderperson;	//投保人

	/**
	 * This is typed as an ArrayList, while orderperson is a plain List, so callers must respect
	 * each declared type when they assign.
	 */
	private ArrayList<InsuranceGuestData> visa_persons;	//多个出行人
	private InsuranceContactData contact;	//联系人
	private InsuranceData insurance;	//保险行程信息
	/**
	 * This flag and canonlinepay are Strings, so checks must compare against "1" or "0" as text
	 * rather than as booleans, and must allow for null.
	 */
	private String insurance_start_editable;	//保险签注时间是否可以修改 1.可以 0.不可以
	private String canonlinepay;	//是否支持在线 0:不支持   1：支持
	/**
	 * suborders, isThirdOrder and refundStatus are kept as received, with no rule or default
	 * applied in this class.
	 */
	private ArrayList<SuborderModel>	suborders;
	private String	isThirdOrder;
	private String	refundStatus;
	private String visa_order_id;	//签证订单ID
	private String trade_status;	// 订单状态(保险可能出现:paying,reserving,reserved)
	private String trade_type;	//订单类型(保险:insurance)
	private String trade_id;	//订单ID
	private String create_time;	// 下单时间
	/**
	 * amount, discount, paidmoney and insurance_amount are all Strings. A caller must parse them
	 * before doing arithmetic and must handle null or non-numeric text.
	 */
	private String amount;	//订单总额
	private String discount;	//直减金额
	private String trade_name;	//商品名称
	/**
	 * The start and end dates are raw strings. This class fixes no format and does not check that
	 * the start comes before the end.
	 */
	private String effective_startdate;	//生效开始时间
	private String effective_enddate;	//生效结束时间
	private String InsuranceType;	//产品类型
	private String paidmoney;	//已支付
	private String countryCode;	//国家code
	private String sub_name;	//产品标签
	private String insurance_amount;	//保险单价(元）
	
	public AnInsuredData getProtecPerson() {
		return protecPerson;
	}

	/**
	 * Returns this so calls can be chained. Only this setter and setOrderperson do so, and the
	 * rest return void.
	 */
	public GetInsuranceDetailsResponseData setProtecPerson(AnInsuredData protecPerson) {
		this.protecPerson = protecPerson;
		return this;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes to it show up in
	 * this object.
	 */
	public List<AnInsuredData> getOrderperson() {
		return orderperson;
	}

	public GetInsuranceDetailsResponseData setOrderperson(List<AnInsuredData> orderperson) {
		this.orderperson = orderperson;
		return this;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getInsuranceType() {
		return InsuranceType;
	}

	/**
	 * The field name starts with a capital I, so the lowercase parameter does not shadow it and no
	 * this prefix is needed.
	 */
	public void setInsuranceType(String insuranceType) {
		InsuranceType = insuranceType;
	}

	public String getPaidmoney() {
		return paidmoney;
	}

	public void setPaidmoney(String paidmoney) {
		this.paidmoney = paidmoney;
	}

	public ArrayList<SuborderModel> getSuborders() {
		return suborders;
	}
	public void setSuborders(ArrayList<SuborderModel> suborders) {
		this.suborders = suborders;
	}
	public String getIsThirdOrder() {
		return isThirdOrder;
	}
	public void setIsThirdOrder(String isThirdOrder) {
		this.isThirdOrder = isThirdOrder;
	}
	public String getRefundStatus() {
		return refundStatus;
	}
	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}
	public String getVisa_order_id() {
		return visa_order_id;
	}
	public void setVisa_order_id(String visa_order_id) {
		this.visa_order_id = visa_order_id;
	}
	public String getTrade_type() {
		return trade_type;
	}
	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}
	public String getTrade_status() {
		return trade_status;
	}
	public void setTrade_status(String trade_status) {
		this.trade_status = trade_status;
	}
	public String getTrade_id() {
		return trade_id;
	}
	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getTrade_name() {
		return trade_name;
	}
	public void setTrade_name(String trade_name) {
		this.trade_name = trade_name;
	}
	public String getEffective_startdate() {
		return effective_startdate;
	}
	public void setEffective_startdate(String effective_startdate) {
		this.effective_startdate = effective_startdate;
	}
	public String getEffective_enddate() {
		return effective_enddate;
	}
	public void setEffective_enddate(String effective_enddate) {
		this.effective_enddate = effective_enddate;
	}
	public InsuranceContactData getContact() {
		return contact;
	}
	public void setContact(InsuranceContactData contact) {
		this.contact = contact;
	}
	public InsuranceData getInsurance() {
		return insurance;
	}
	public void setInsurance(InsuranceData insurance) {
		this.insurance = insurance;
	}
	public ArrayList<InsuranceGuestData> getVisa_persons() {
		return visa_persons;
	}
	public void setVisa_persons(ArrayList<InsuranceGuestData> visa_persons) {
		this.visa_persons = visa_persons;
	}
	public String getInsurance_start_editable() {
		return insurance_start_editable;
	}
	public void setInsurance_start_editable(String insurance_start_editable) {
		this.insurance_start_editable = insurance_start_editable;
	}
	public String getCanonlinepay() {
		return canonlinepay;
	}
	public void setCanonlinepay(String canonlinepay) {
		this.canonlinepay = canonlinepay;
	}
	public String getSub_name() {
		return sub_name;
	}
	public void setSub_name(String sub_name) {
		this.sub_name = sub_name;
	}
	public String getInsurance_status() {
		return insurance_status;
	}
	public void setInsurance_status(String insurance_status) {
		this.insurance_status = insurance_status;
	}
	public String getInsurance_amount() {
		return insurance_amount;
	}
	public void setInsurance_amount(String insurance_amount) {
		this.insurance_amount = insurance_amount;
	}
}
