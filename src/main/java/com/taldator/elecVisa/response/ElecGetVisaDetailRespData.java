/*
 * Holds the visa product detail returned by the electronic-visa service: product, supplier,
 * country, price and handling fields, plus the orders already placed on the product and the
 * allowed job types. Every scalar value is kept as a String, so numbers such as prices and ids
 * arrive as text and must be parsed by the caller. The setters return this, so an instance can be
 * filled in one chained expression. The object is a plain holder with no checks, and any field may
 * be null until it is set.
 */
package com.taldator.elecVisa.response;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization only succeeds if the List objects stored in
 * OrderList and JobTypes, and their elements, are serializable too; OrderListObj is declared
 * Serializable for that reason.
 */
public class ElecGetVisaDetailRespData implements Serializable{
	
	private String ProdID;//	产品id	"3097"
	private String Code;//	何来产品ID	"111111"
	private String ProdName;//	产品名称
	private String SuppId;//	预定机构id	"8669"
	private String SuppName;//	预定机构名称
	private String Type;//	类型	"1"
	private String ClassId;//	类别id	"82"
	private String ContinentId;//	洲id
	private String CountryId;//	国家id	"25840"
	private String CountryNameCn;//	国家	"印度尼西亚"
	/**
	 * The price is text, such as "208.00"; compare it as a number only after parsing it with
	 * BigDecimal, which avoids floating-point rounding.
	 */
	private String RefPrice;//	签证费	"208.00"
	private String RefPromPrice;//	服务费	"0.00"
	private String Status;//	产品状态	"1"
	/**
	 * This is one string even when it carries several values, so a caller that needs each
	 * interview mode must split it on the comma first.
	 */
	private String InterviewType;//	见面方式	"1,2"
	private String VisaFrom;//	办理城市id	"332"
	private String BranchID;//	办理地点id	"332"
	private String WeekDay;//	是否节假日	"2"
	private String IsPostPay;//	是否是后付  0.不是 1.是	"1"
	/**
	 * May be null or empty when the product has no orders; the getter returns the stored list
	 * itself, so changes to it change this object.
	 */
	private List<OrderListObj> OrderList;//	订单列表
	private List<String> JobTypes ; //客人的职业列表
	public List<String> getJobTypes() {
		return JobTypes;
	}
	/**
	 * Returns this, like every setter here, so calls chain: new
	 * ElecGetVisaDetailRespData().setProdID("3097").setCode("111111") yields one filled object.
	 */
	public ElecGetVisaDetailRespData setJobTypes(List<String> jobTypes) {
		JobTypes = jobTypes;
		return this;
	}


	public String getProdID() {
		return ProdID;
	}

	public ElecGetVisaDetailRespData setProdID(String prodID) {
		ProdID = prodID;
		return this;
	}

	public String getCode() {
		return Code;
	}

	public ElecGetVisaDetailRespData setCode(String code) {
		Code = code;
		return this;
	}

	public String getProdName() {
		return ProdName;
	}

	public ElecGetVisaDetailRespData setProdName(String prodName) {
		ProdName = prodName;
		return this;
	}

	public String getSuppId() {
		return SuppId;
	}

	public ElecGetVisaDetailRespData setSuppId(String suppId) {
		SuppId = suppId;
		return this;
	}

	public String getSuppName() {
		return SuppName;
	}

	public ElecGetVisaDetailRespData setSuppName(String suppName) {
		SuppName = suppName;
		return this;
	}

	public String getType() {
		return Type;
	}

	public ElecGetVisaDetailRespData setType(String type) {
		Type = type;
		return this;
	}

	public String getClassId() {
		return ClassId;
	}

	public ElecGetVisaDetailRespData setClassId(String classId) {
		ClassId = classId;
		return this;
	}

	public String getContinentId() {
		return ContinentId;
	}

	public ElecGetVisaDetailRespData setContinentId(String continentId) {
		ContinentId = continentId;
		return this;
	}

	public String getCountryId() {
		return CountryId;
	}

	public ElecGetVisaDetailRespData setCountryId(String countryId) {
		CountryId = countryId;
		return this;
	}

	public String getCountryNameCn() {
		return CountryNameCn;
	}

	public ElecGetVisaDetailRespData setCountryNameCn(String countryNameCn) {
		CountryNameCn = countryNameCn;
		return this;
	}

	public String getRefPrice() {
		return RefPrice;
	}

	public ElecGetVisaDetailRespData setRefPrice(String refPrice) {
		RefPrice = refPrice;
		return this;
	}

	public String getRefPromPrice() {
		return RefPromPrice;
	}

	public ElecGetVisaDetailRespData setRefPromPrice(String refPromPrice) {
		RefPromPrice = refPromPrice;
		return this;
	}

	public String getStatus() {
		return Status;
	}

	public ElecGetVisaDetailRespData setStatus(String status) {
		Status = status;
		return this;
	}

	public String getInterviewType() {
		return InterviewType;
	}

	public ElecGetVisaDetailRespData setInterviewType(String interviewType) {
		InterviewType = interviewType;
		return this;
	}

	public String getVisaFrom() {
		return VisaFrom;
	}

	public ElecGetVisaDetailRespData setVisaFrom(String visaFrom) {
		VisaFrom = visaFrom;
		return this;
	}

	public String getBranchID() {
		return BranchID;
	}

	public ElecGetVisaDetailRespData setBranchID(String branchID) {
		BranchID = branchID;
		return this;
	}

	public String getWeekDay() {
		return WeekDay;
	}

	public ElecGetVisaDetailRespData setWeekDay(String weekDay) {
		WeekDay = weekDay;
		return this;
	}

	public String getIsPostPay() {
		return IsPostPay;
	}

	public ElecGetVisaDetailRespData setIsPostPay(String isPostPay) {
		IsPostPay = isPostPay;
		return this;
	}

	public List<OrderListObj> getOrderList() {
		return OrderList;
	}

	public ElecGetVisaDetailRespData setOrderList(List<OrderListObj> orderList) {
		OrderList = orderList;
		return this;
	}

	/**
	 * A static nested class, so it needs no outer instance and can be built alone and added to
	 * OrderList.
	 */
	public static class OrderListObj implements Serializable {
		private String OrderID;//	订单ID	"1520950"
		/**
		 * The status is a raw string code that is not checked against the listed values, so any
		 * code sent by the service is stored as it is.
		 */
		private String OrderStatus;//	订单状态:1已派单，2已支付，3已拒单，4已确认，5进行中 6已退款。"8","3"

		public String getOrderID() {
			return OrderID;
		}

		public OrderListObj setOrderID(String orderID) {
			OrderID = orderID;
			return this;
		}

		public String getOrderStatus() {
			return OrderStatus;
		}

		public OrderListObj setOrderStatus(String orderStatus) {
			OrderStatus = orderStatus;
			return this;
		}
	}


}
