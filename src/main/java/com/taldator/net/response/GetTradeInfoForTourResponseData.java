/*
 * Holds the detail of one tour order from a server response: identity, certificate file data, a
 * review state, several progress flags, package options, travellers, emergency contacts, provider
 * info and reminder texts. Every flag and state is a String rather than a number or boolean, so
 * callers compare text such as "1".equals(out_status) and must allow null for any field that was
 * never set. The class is plain storage with getter and setter pairs, and lists and nested objects
 * are kept and returned by reference without copying. Because it is Serializable, every nested
 * type it holds must be serializable too.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTradeInfoForTourResponseData implements Serializable
{
	private String trade_id;//交易ID
	private String product_id;//商品ID
	private String product_name;//商品名称
	private String country_code;//目的地代码
	private String country_name;//目的地名称
	/**
	 * Check examine_status before showing this text, and in other states treat a null or empty
	 * value as normal rather than as an error.
	 */
	private String auditlostcause;//未通过审核原因, 只有 examine_status=2时 才有
	/**
	 * Held as text, so a numeric switch needs parsing first; comparing against string literals
	 * avoids a NumberFormatException on null or unexpected values.
	 */
	private String examine_status;//审核状态  0=等待提交，1=审核中，2=未通过，3=通过
	/**
	 * The three certificate fields are independent text values, so a path may be present without a
	 * name or a number.
	 */
	private String cretificate_filename;//证件名称
	private String cretificate_filepath;//证件路径
	private String cretificate_num;//证件号
	/**
	 * No meaning is recorded for this value here, and it is passed through as received.
	 */
	private String confirm_traffic;
	/**
	 * The flags below all use 1 and 0 as text, so a missing flag (null) is neither yes nor no and
	 * needs its own handling.
	 */
	private String receiving_status;//是否已接收旅游箱，1=是，0=否
	private String place_status;//是否已安置完毕，1=是，0=否
	private String out_status;//是否出境，1=是，0=否
	private String complete_status;//是否已经回收旅游箱，0:未回收，1:已回收
	/**
	 * Read this before offering any edit of the order; a null value does not equal "1".
	 */
	private String modify_status;//是否可以修改订单，0=否，1=是
	private String internal_channel;//渠道CODE
	/**
	 * The list of package options may be null or empty, and its order is whatever order the setter
	 * was given.
	 */
	private ArrayList<SkuData> sku_info;//套餐信息
	private  BusInformation  bus_information;
	/**
	 * The confirmation, traffic and traveller sections use their own nested types, and each is
	 * null until set.
	 */
	private RiYouRoomConfirmInfo confirm_info;
	private RiYouRoomTrafficInfo traffic_info;
	private ArrayList<RiYouRoomTraveller> traveller_info;
	private ArrayList<DomesticEmergency> domestic_emergency_list;
	private  ArrayList<ForeignEmergency>  foreign_emergency_list;//关于目的地当地 - 紧急求助
	private ServiceProviderInfo service_provider_info;//供应商信息
	private String remark;//备注信息
    private String reminder;//温馨提醒
	private String babymemo;//亲友温馨提示
	private String safe_pdf;//服务准则pdf接口
	/**
	 * Stored as text with no coding recorded here, so compare it as a string.
	 */
	private String fill_status;//是否有必填信息未填
	/**
	 * Status and reason arrive as two separate texts, and nothing here ties a reason to a
	 * particular status.
	 */
	private String  refuse_status;//国际REFUSE状态
	private String  refuse_memo;//国际REFUSE原因

	/**
	 * The accessors are not in field order, but each pair reads or writes exactly the field of the
	 * same name.
	 */
	public String getSafe_pdf() {
		return safe_pdf;
	}

	public void setSafe_pdf(String safe_pdf) {
		this.safe_pdf = safe_pdf;
	}

	public String getFill_status() {
		return fill_status;
	}

	public void setFill_status(String fill_status) {
		this.fill_status = fill_status;
	}

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	/**
	 * The certificate accessors keep the spelling cretificate used by the fields.
	 */
	public String getCretificate_filename() {
		return cretificate_filename;
	}

	public void setCretificate_filename(String cretificate_filename) {
		this.cretificate_filename = cretificate_filename;
	}

	public String getCretificate_filepath() {
		return cretificate_filepath;
	}

	public void setCretificate_filepath(String cretificate_filepath) {
		this.cretificate_filepath = cretificate_filepath;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getAuditlostcause() {
		return auditlostcause;
	}

	public void setAuditlostcause(String auditlostcause) {
		this.auditlostcause = auditlostcause;
	}

	public String getExamine_status() {
		return examine_status;
	}

	public void setExamine_status(String examine_status) {
		this.examine_status = examine_status;
	}

	public String getCretificate_num() {
		return cretificate_num;
	}

	public void setCretificate_num(String cretificate_num) {
		this.cretificate_num = cretificate_num;
	}

	public String getConfirm_traffic() {
		return confirm_traffic;
	}

	public void setConfirm_traffic(String confirm_traffic) {
		this.confirm_traffic = confirm_traffic;
	}

	public String getReceiving_status() {
		return receiving_status;
	}

	public void setReceiving_status(String receiving_status) {
		this.receiving_status = receiving_status;
	}

	public String getPlace_status() {
		return place_status;
	}

	public void setPlace_status(String place_status) {
		this.place_status = place_status;
	}

	public String getOut_status() {
		return out_status;
	}

	public void setOut_status(String out_status) {
		this.out_status = out_status;
	}

	public String getComplete_status() {
		return complete_status;
	}

	public void setComplete_status(String complete_status) {
		this.complete_status = complete_status;
	}

	public String getModify_status() {
		return modify_status;
	}

	public void setModify_status(String modify_status) {
		this.modify_status = modify_status;
	}

	public String getInternal_channel() {
		return internal_channel;
	}

	public void setInternal_channel(String internal_channel) {
		this.internal_channel = internal_channel;
	}

	public ArrayList<SkuData> getSku_info() {
		return sku_info;
	}

	public void setSku_info(ArrayList<SkuData> sku_info) {
		this.sku_info = sku_info;
	}

	public BusInformation getBus_information() {
		return bus_information;
	}

	public void setBus_information(BusInformation bus_information) {
		this.bus_information = bus_information;
	}

	public RiYouRoomConfirmInfo getConfirm_info() {
		return confirm_info;
	}

	public void setConfirm_info(RiYouRoomConfirmInfo confirm_info) {
		this.confirm_info = confirm_info;
	}

	public RiYouRoomTrafficInfo getTraffic_info() {
		return traffic_info;
	}

	public void setTraffic_info(RiYouRoomTrafficInfo traffic_info) {
		this.traffic_info = traffic_info;
	}

	public ArrayList<RiYouRoomTraveller> getTraveller_info() {
		return traveller_info;
	}

	public void setTraveller_info(ArrayList<RiYouRoomTraveller> traveller_info) {
		this.traveller_info = traveller_info;
	}

	public ArrayList<DomesticEmergency> getDomestic_emergency_list() {
		return domestic_emergency_list;
	}

	public void setDomestic_emergency_list(ArrayList<DomesticEmergency> domestic_emergency_list) {
		this.domestic_emergency_list = domestic_emergency_list;
	}

	public ArrayList<ForeignEmergency> getForeign_emergency_list() {
		return foreign_emergency_list;
	}

	public void setForeign_emergency_list(ArrayList<ForeignEmergency> foreign_emergency_list) {
		this.foreign_emergency_list = foreign_emergency_list;
	}

	public ServiceProviderInfo getService_provider_info() {
		return service_provider_info;
	}

	public void setService_provider_info(ServiceProviderInfo service_provider_info) {
		this.service_provider_info = service_provider_info;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getReminder() {
		return reminder;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	public String getBabymemo() {
		return babymemo;
	}

	public void setBabymemo(String babymemo) {
		this.babymemo = babymemo;
	}

	public String getRefuse_status() {
		return refuse_status;
	}

	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}

	public String getRefuse_memo() {
		return refuse_memo;
	}

	public void setRefuse_memo(String refuse_memo) {
		this.refuse_memo = refuse_memo;
	}
}
