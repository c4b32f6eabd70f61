package com.taldator.net.request;

import java.util.ArrayList;

/**
 * Body of an insurance order request. Field names keep the exact spelling and case of the keys in
 * the sample JSON below, so keep the two in step when renaming anything.
 */
public class InsureAnInsuranceOrderRequestData {

	/*{
		"applyPolicyNo": "", //申请单号 如果是预订产品 这个为空 如保险 非预订则需要提交安联申请单号
		"noticeNo": "", //保险投保单号 (非预定）保险中为TPIN号
		"product_id": "", //产品id
		"planid": "", //保险方案id
		"InsuranceType": "", //保险方案id
		"chaneiterm": "", //渠道期限
		"account_id": "", //用户id
		"visa_order_id": "", //签证订单id
		"insurance_id": "", //保险id
		"insurance_price": "", //单人保险价格
		"insurance_count": "", //人数
		"insurance_total_price": "", //总价
		"contact_name": "", //联系人（中文）
		"contact_fname": "", //联系人（拼音 姓）
		"contact_lname": "", //联系人（拼音 名）
		"contact_mobile": "", //联系人 电话
		"contact_email": "", //联系人 邮箱
		"contact_sex": 0, //联系人 性别
		"contact_name_en": "", //联系人 （英文）
		"contact_birthday": "", //联系人 出生年月 1983-02-18
		"contact_id_type": "00", //证件类型 保险默认为00
		"contact_id_number": "", //联系人 证件号码
		"day": "", //停留天数
		"orderchn": 0, //订单来源
		"orderfrom": "",
		"orderperson": [{
			"FirstName": "", //投保人姓（拼音）
			"LastName": "", //投保人名（拼音）
			"chinesename": "", //投保人（中文）
			"CardType": "00", //投保人 证件类型
			"CardNo": "", //投保人 证件号码
			"Birthday": "", //投保人 出生年月 1983-02-18
			"sex": 0, //投保人 性别
			"address": "", //地址 非预定保险可以传空
			"postalcode": "", //非预订 传空
			"contactperson": "",
			"contacttelephone": "",
			"relationship": 0,
			"mobile": "", //投保人 联系电话
			"email": "" //投保人 电子邮箱
		}],
		"invoice": {} //发票 对象 无发票内容在提交订单时则传空对象 ""
	}*/

	private String applyPolicyNo; //申请订单号 如果是预定产品 这个为空 如保险非预定则提交申请单号
	private String noticeNo;    //保险投保单号
	private String product_id;  //产品编号
	private String planid;     //保险方案ID


	/**
	 * Capitalised to match the "InsuranceType" key in the sample, unlike the other fields.
	 */
	private String InsuranceType; //保险方案id
	private String chaneiterm; //渠道期限
	private String account_id; //用户id
	private String visa_order_id; // 签证订单id
	private String insurance_id; //保险id
	/**
	 * Price, count and total are all Strings. Nothing in this class checks that the total equals
	 * price times count, so callers must set all three themselves.
	 */
	private String insurance_price; //单人价格
	private String insurance_count;//人数
	private String insurance_total_price;//总价


	private String contact_name;//联系人（中文）
	private String contact_fname;//联系人（拼音 姓）
	private String contact_lname;//联系人（拼音 名）
	private String contact_mobile;//联系人 电话
	private String contact_email;//联系人 邮箱
	/**
	 * An int, so an unset value reads as 0, which is also the value the sample shows.
	 */
	private int contact_sex;//联系人 性别
	private String contact_name_en;//联系人 （英文）
	private String contact_birthday; //联系人 出生年月


	/**
	 * The only field with a non-null default: "00", the id type the sample gives for insurance.
	 */
	private String contact_id_type = "00";//证件类型
	private String contact_id_number;//联系人 证件号码

	private String day;//停留天数
	private String orderchn;//订单来源
	private String orderfrom;
	/**
	 * Not listed in the sample JSON above.
	 */
	private String certificateType;




	/**
	 * One entry per insured person. It stays null until setOrderperson is called.
	 */
	private ArrayList<AnCaiInsuredData> orderperson;
	/**
	 * Stays null unless setInvoice is called.
	 */
	private InvoiceData invoice = null; //发票 对象

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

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
	 * The parameter differs from the capitalised field only in case, so the assignment needs no
	 * this.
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

	public String getContact_id_type() {
		return contact_id_type;
	}

	public void setContact_id_type(String contact_id_type) {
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
	 * Returns the stored list itself, so changes made through it show up in this request.
	 */
	public ArrayList<AnCaiInsuredData> getOrderperson() {
		return orderperson;
	}

	/**
	 * Keeps the caller's list as given rather than a copy.
	 */
	public void setOrderperson(ArrayList<AnCaiInsuredData> orderperson) {
		this.orderperson = orderperson;
	}

	public InvoiceData getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceData invoice) {
		this.invoice = invoice;
	}
}
