/*
 * Insurance order payload that gathers account, visa order and insurance ids, pricing strings,
 * contact details, insured persons and an optional invoice. Most fields are Strings, so amounts
 * and counts travel as text; only contact_sex and contact_id_type are ints. Each setter stores its
 * argument with no check, and the AnInsuredData list and the InvoiceData are kept by reference, so
 * the caller and this payload share them.
 */
package com.taldator.net.request;

import java.util.ArrayList;

public class CreateAnInsuranceOrderRequestData {
	private String account_id;
	private String visa_order_id;
	private String insurance_id;
	/**
	 * Because prices are strings, several prices can be joined with '#' as the applyPolicyNo note
	 * describes; nothing in this class parses or checks them.
	 */
	private String insurance_price;
	/**
	 * The count is also text, and this class never computes insurance_total_price from price and
	 * count, so the caller supplies all three.
	 */
	private String insurance_count;
	private String insurance_total_price;
	private String contact_name;
	/**
	 * First and last name sit beside contact_name as separate fields; nothing here derives one
	 * from the others.
	 */
	private String contact_fname;
	private String contact_lname;
	private String contact_mobile;
	private String contact_email;

	/**
	 * Holds the int default 0 if setContact_sex is never called.
	 */
	private int contact_sex;//性别
	private String contact_name_en;
	private String contact_birthday;
	/**
	 * Explicitly set to 0, so an id type that is never set goes out as 0 rather than absent.
	 */
	private int contact_id_type=0;//证件类型  身份证
	private String contact_id_number;
	private String day;
	private String orderchn;//	普通渠道号
	private String orderfrom;//	B2B,B2C,APP
	/**
	 * The insured persons list stays null until setOrderperson is called.
	 */
	private ArrayList<AnInsuredData> orderperson;
	/**
	 * The explicit null matches the default; an order with no invoice keeps this field null.
	 */
	private InvoiceData invoice = null;

	private String product_id;//	保险产品id
	private String planid;//	产品方案id
	private String InsuranceType;//	保险类型1个人财产险 2个人责任险 3境外意外伤亡车险  4国内旅行保险
	private String chaneiterm;//	通道类型0大通道  1小通道
	private String noticeNo;// 目标结算单号
	private String applyPolicyNo;// 投保单号 当参数>1 时， insurance_price，insurance_total_price 使用分隔符“#”
	
	public String getApplyPolicyNo() {
		return applyPolicyNo;
	}

	public void setApplyPolicyNo(String applyPolicyNo) {
		this.applyPolicyNo = applyPolicyNo;
	}

	public String getNoticeNo() {
		return noticeNo;
	}

	public void setNoticeNo(String noticeNo) {
		this.noticeNo = noticeNo;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getPlanid() {
		return planid;
	}

	public void setPlanid(String planid) {
		this.planid = planid;
	}

	public String getInsuranceType() {
		return InsuranceType;
	}

	/**
	 * Assigns the capitalised field without this., which works because the parameter name differs
	 * only in case.
	 */
	public void setInsuranceType(String insuranceType) {
		InsuranceType = insuranceType;
	}

	public String getChaneiterm() {
		return chaneiterm;
	}

	public void setChaneiterm(String chaneiterm) {
		this.chaneiterm = chaneiterm;
	}

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getVisa_order_id() {
		return visa_order_id;
	}

	public void setVisa_order_id(String visa_order_id) {
		this.visa_order_id = visa_order_id;
	}

	public String getInsurance_id() {
		return insurance_id;
	}

	public void setInsurance_id(String insurance_id) {
		this.insurance_id = insurance_id;
	}

	public String getInsurance_price() {
		return insurance_price;
	}

	public void setInsurance_price(String insurance_price) {
		this.insurance_price = insurance_price;
	}

	public String getInsurance_count() {
		return insurance_count;
	}

	public void setInsurance_count(String insurance_count) {
		this.insurance_count = insurance_count;
	}

	public String getInsurance_total_price() {
		return insurance_total_price;
	}

	public void setInsurance_total_price(String insurance_total_price) {
		this.insurance_total_price = insurance_total_price;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_fname() {
		return contact_fname;
	}

	public void setContact_fname(String contact_fname) {
		this.contact_fname = contact_fname;
	}

	public String getContact_lname() {
		return contact_lname;
	}

	public void setContact_lname(String contact_lname) {
		this.contact_lname = contact_lname;
	}

	public String getContact_mobile() {
		return contact_mobile;
	}

	public void setContact_mobile(String contact_mobile) {
		this.contact_mobile = contact_mobile;
	}

	public String getContact_email() {
		return contact_email;
	}

	public void setContact_email(String contact_email) {
		this.contact_email = contact_email;
	}

	public int getContact_sex() {
		return contact_sex;
	}

	public void setContact_sex(int contact_sex) {
		this.contact_sex = contact_sex;
	}

	public String getContact_name_en() {
		return contact_name_en;
	}

	public void setContact_name_en(String contact_name_en) {
		this.contact_name_en = contact_name_en;
	}

	public String getContact_birthday() {
		return contact_birthday;
	}

	public void setContact_birthday(String contact_birthday) {
		this.contact_birthday = contact_birthday;
	}

	public int getContact_id_type() {
		return contact_id_type;
	}

	public void setContact_id_type(int contact_id_type) {
		this.contact_id_type = contact_id_type;
	}

	public String getContact_id_number() {
		return contact_id_number;
	}

	public void setContact_id_number(String contact_id_number) {
		this.contact_id_number = contact_id_number;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getOrderchn() {
		return orderchn;
	}

	public void setOrderchn(String orderchn) {
		this.orderchn = orderchn;
	}

	public String getOrderfrom() {
		return orderfrom;
	}

	public void setOrderfrom(String orderfrom) {
		this.orderfrom = orderfrom;
	}


	/**
	 * Returns the stored list itself, so changes made through it alter this payload.
	 */
	public ArrayList<AnInsuredData> getOrderperson() {
		return orderperson;
	}

	/**
	 * Keeps the caller's list; later changes the caller makes to it show up in this payload.
	 */
	public void setOrderperson(ArrayList<AnInsuredData> orderperson) {
		this.orderperson = orderperson;
	}

	public InvoiceData getInvoice() {
		return invoice;
	}

	/**
	 * Passing null leaves the order with no invoice object.
	 */
	public void setInvoice(InvoiceData invoice) {
		this.invoice = invoice;
	}

}
