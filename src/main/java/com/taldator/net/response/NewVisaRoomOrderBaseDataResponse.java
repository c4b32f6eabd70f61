/*
 * Holds one visa order record as 24 String fields: order identifiers and statuses, dates, visa and
 * interview details, three is_ flags, the product, the country, images and the contact person. It
 * only stores and returns values; no field is parsed, validated or derived from another, and each
 * stays null until its setter runs.
 */
package com.taldator.net.response;

public class NewVisaRoomOrderBaseDataResponse {
	/**
	 * Two ids and two statuses at two levels, trade order and base order; they are set separately,
	 * so nothing keeps the statuses consistent with each other.
	 */
	private String tradeorderid;
	private String orderbaseid;
	private String tradeorderstatus;
	private String orderbasestatus;
	/**
	 * Dates and times are kept as the raw text given, with no format enforced; ordering or
	 * comparing them needs parsing by the caller with the format it expects.
	 */
	private String departdate;
	private String createtime;
	private String confirmdate;
	private String visaform;
	private String interviewtype;
	/**
	 * The is_ flags are Strings rather than booleans, so a caller must compare them against the
	 * exact text it expects, and a null flag must be handled apart from any false value.
	 */
	private String is_elec_audit;
	private String is_audit_real;
	private String is_appointment;
	/**
	 * visa_pic_url, countryimg and userlogo are plain strings; nothing here checks their form.
	 */
	private String visa_pic_url;
	private String productid;
	private String productname;
	/**
	 * countryid, countryname and countrycode are independent values; setting one does not update
	 * the others.
	 */
	private String countryid;
	private String countryname;
	private String countrycode;
	private String countryimg;
	private String userlogo;
	/**
	 * Contact fields are stored as given, with no format check on the mobile number or the email.
	 */
	private String contactman;
	private String contactmobile;
	private String contactemail;
	private String contactaddress;

	public String getTradeorderid() {
		return tradeorderid;
	}

	public void setTradeorderid(String tradeorderid) {
		this.tradeorderid = tradeorderid;
	}

	public String getOrderbaseid() {
		return orderbaseid;
	}

	public void setOrderbaseid(String orderbaseid) {
		this.orderbaseid = orderbaseid;
	}

	public String getTradeorderstatus() {
		return tradeorderstatus;
	}

	public void setTradeorderstatus(String tradeorderstatus) {
		this.tradeorderstatus = tradeorderstatus;
	}

	public String getOrderbasestatus() {
		return orderbasestatus;
	}

	public void setOrderbasestatus(String orderbasestatus) {
		this.orderbasestatus = orderbasestatus;
	}

	public String getDepartdate() {
		return departdate;
	}

	public void setDepartdate(String departdate) {
		this.departdate = departdate;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getConfirmdate() {
		return confirmdate;
	}

	public void setConfirmdate(String confirmdate) {
		this.confirmdate = confirmdate;
	}

	public String getVisaform() {
		return visaform;
	}

	public void setVisaform(String visaform) {
		this.visaform = visaform;
	}

	public String getInterviewtype() {
		return interviewtype;
	}

	public void setInterviewtype(String interviewtype) {
		this.interviewtype = interviewtype;
	}

	public String getIs_elec_audit() {
		return is_elec_audit;
	}

	public void setIs_elec_audit(String is_elec_audit) {
		this.is_elec_audit = is_elec_audit;
	}

	public String getIs_audit_real() {
		return is_audit_real;
	}

	public void setIs_audit_real(String is_audit_real) {
		this.is_audit_real = is_audit_real;
	}

	public String getIs_appointment() {
		return is_appointment;
	}

	public void setIs_appointment(String is_appointment) {
		this.is_appointment = is_appointment;
	}

	public String getVisa_pic_url() {
		return visa_pic_url;
	}

	public void setVisa_pic_url(String visa_pic_url) {
		this.visa_pic_url = visa_pic_url;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

	public String getCountryname() {
		return countryname;
	}

	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	public String getCountryimg() {
		return countryimg;
	}

	public void setCountryimg(String countryimg) {
		this.countryimg = countryimg;
	}

	public String getUserlogo() {
		return userlogo;
	}

	public void setUserlogo(String userlogo) {
		this.userlogo = userlogo;
	}

	public String getContactman() {
		return contactman;
	}

	public void setContactman(String contactman) {
		this.contactman = contactman;
	}

	public String getContactmobile() {
		return contactmobile;
	}

	public void setContactmobile(String contactmobile) {
		this.contactmobile = contactmobile;
	}

	public String getContactemail() {
		return contactemail;
	}

	public void setContactemail(String contactemail) {
		this.contactemail = contactemail;
	}

	public String getContactaddress() {
		return contactaddress;
	}

	public void setContactaddress(String contactaddress) {
		this.contactaddress = contactaddress;
	}

}
