/*
 * Holds one insurance order's details as strings, linking it to a containing order, a visa order
 * and an insurance group, together with its statuses, amount, name and creation time. Three nested
 * parts complete it: a list of per-person suborders, one contact object and one invoice object.
 * Each field has a plain getter and setter with no checks, so the fields can be set in any order.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 保险管理--->保险订单详情(平安)
 */
public class PingAnInsurOrderDetailResponseData implements Serializable
{	
	private String order_id;//	string	包含该保险的主订单ID
	private String visa_order_id;//	string	签证订单ID
	private String aninsurance_group_id;//	string	保险组 ID
	private String trade_type;//	string	交易类型(如：visa)
	private String trade_status;//	string	订单状态
	/**
	 * trade_status and insurance_status are separate strings; nothing here derives one from the
	 * other, so both must be read to know the order's state.
	 */
	private String insurance_status;//	string	保险订单状态
	/**
	 * Kept as a string, not a boolean, so the reader must compare text to decide whether online
	 * payment is offered.
	 */
	private String canonlinepay;//	string	是否可以在线支付
	private String create_time;//	string	创建时间
	private String insurance_amount;//	string	保险金额
	private String sub_name;//	string	保险名称
	/**
	 * Serializing this class also serializes this list and the contact and invoice objects. Their
	 * classes must implement Serializable, or serialization throws NotSerializableException.
	 */
	private ArrayList<PingAnInsurPersonOrderDetailResponseData> suborders;
	/**
	 * Holds one object, not a list.
	 */
	private PingAnInsurContactOrderDetailResponseData contact_persons;
	private PingAnInsurInvoiceOrderDetailResponseData invoice;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getVisa_order_id() {
		return visa_order_id;
	}

	public void setVisa_order_id(String visa_order_id) {
		this.visa_order_id = visa_order_id;
	}

	public String getAninsurance_group_id() {
		return aninsurance_group_id;
	}

	public void setAninsurance_group_id(String aninsurance_group_id) {
		this.aninsurance_group_id = aninsurance_group_id;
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

	public String getInsurance_status() {
		return insurance_status;
	}

	public void setInsurance_status(String insurance_status) {
		this.insurance_status = insurance_status;
	}

	public String getCanonlinepay() {
		return canonlinepay;
	}

	public void setCanonlinepay(String canonlinepay) {
		this.canonlinepay = canonlinepay;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getInsurance_amount() {
		return insurance_amount;
	}

	public void setInsurance_amount(String insurance_amount) {
		this.insurance_amount = insurance_amount;
	}

	public String getSub_name() {
		return sub_name;
	}

	public void setSub_name(String sub_name) {
		this.sub_name = sub_name;
	}

	public ArrayList<PingAnInsurPersonOrderDetailResponseData> getSuborders() {
		return suborders;
	}

	public void setSuborders(ArrayList<PingAnInsurPersonOrderDetailResponseData> suborders) {
		this.suborders = suborders;
	}

	public PingAnInsurContactOrderDetailResponseData getContact_persons() {
		return contact_persons;
	}

	public void setContact_persons(PingAnInsurContactOrderDetailResponseData contact_persons) {
		this.contact_persons = contact_persons;
	}

	public PingAnInsurInvoiceOrderDetailResponseData getInvoice() {
		return invoice;
	}

	public void setInvoice(PingAnInsurInvoiceOrderDetailResponseData invoice) {
		this.invoice = invoice;
	}

}
