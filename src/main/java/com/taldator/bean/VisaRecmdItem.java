/*
 * Plain data holder for one recommended visa product, covering the product itself, its visa type
 * and consulate, its prices, processing and interview details, validity and stay limits, a booking
 * notice, tags and several country identifiers. Each field is read and written only through a
 * matching getter and setter, and these store and return values unchanged, with no checks or
 * conversion. Every field except tags is a String, so numeric-looking values such as prices, days
 * and entry counts are never parsed in this class.
 */
package com.taldator.bean;

/**
 * 推荐签证
 * 
 * */
public class VisaRecmdItem {

	private String prodid;// 产品ID
	private String prodname;// 产品名称
	private String type;// 签证类型
	private String typename;// 签证类型描述
	private String consular;// 领事馆ID
	private String consularname;// 领事馆描述
	/**
	 * Both prices are held as strings; nothing here parses or compares them, so any formatting or
	 * arithmetic is left to callers.
	 */
	private String refprice;// 原价
	private String refpromprice;// 套餐价
	/**
	 * The two rush-time fields are free strings, and no unit or format is fixed by this class.
	 */
	private String transactiondays_bc;// 大陆加急处理时间
	private String transactiondays_sg;// 香港加急处理时间
	private String interviewtype;// 面试类型
	private String interviewtypename;// 面试类型描述
	private String validity;// 有效期
	private String maxstaydays;// 最长逗留天数
	private String entrytimes;// 入境次数
	private String notice;// 预定须知
	/**
	 * Typed as Object, so whatever was stored is handed back as is, and callers must inspect or
	 * cast it themselves.
	 */
	private Object tags;

	private String countryID;
	private String countryCode;
	private String countryPY;
	private String countryZW;

	/**
	 * No field has an initializer, so every getter returns null for a field that was never set.
	 */
	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getConsular() {
		return consular;
	}

	public void setConsular(String consular) {
		this.consular = consular;
	}

	public String getConsularname() {
		return consularname;
	}

	public void setConsularname(String consularname) {
		this.consularname = consularname;
	}

	public String getRefprice() {
		return refprice;
	}

	public void setRefprice(String refprice) {
		this.refprice = refprice;
	}

	public String getRefpromprice() {
		return refpromprice;
	}

	public void setRefpromprice(String refpromprice) {
		this.refpromprice = refpromprice;
	}

	public String getTransactiondays_bc() {
		return transactiondays_bc;
	}

	public void setTransactiondays_bc(String transactiondays_bc) {
		this.transactiondays_bc = transactiondays_bc;
	}

	public String getTransactiondays_sg() {
		return transactiondays_sg;
	}

	public void setTransactiondays_sg(String transactiondays_sg) {
		this.transactiondays_sg = transactiondays_sg;
	}

	public String getInterviewtype() {
		return interviewtype;
	}

	public void setInterviewtype(String interviewtype) {
		this.interviewtype = interviewtype;
	}

	public String getInterviewtypename() {
		return interviewtypename;
	}

	public void setInterviewtypename(String interviewtypename) {
		this.interviewtypename = interviewtypename;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getMaxstaydays() {
		return maxstaydays;
	}

	public void setMaxstaydays(String maxstaydays) {
		this.maxstaydays = maxstaydays;
	}

	public String getEntrytimes() {
		return entrytimes;
	}

	public void setEntrytimes(String entrytimes) {
		this.entrytimes = entrytimes;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * Returns the stored object itself rather than a copy, or null if it was never set.
	 */
	public Object getTags() {
		return tags;
	}

	public void setTags(Object tags) {
		this.tags = tags;
	}

	public String getCountryID() {
		return countryID;
	}

	public void setCountryID(String countryID) {
		this.countryID = countryID;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryPY() {
		return countryPY;
	}

	public void setCountryPY(String countryPY) {
		this.countryPY = countryPY;
	}

	public String getCountryZW() {
		return countryZW;
	}

	public void setCountryZW(String countryZW) {
		this.countryZW = countryZW;
	}
}
