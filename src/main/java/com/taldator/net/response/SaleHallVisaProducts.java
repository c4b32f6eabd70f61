/*
 * Carries one visa product as a mutable bean of String fields: its id and name, a type code and
 * type name, a consulate code and name, reference and promotional prices, three transaction-day
 * values, the interview rule code and name, validity, maximum stay, entry count, notice text, tags
 * and a level. Each getter returns exactly what its setter stored, and every field is null until
 * set. Each code and its display name are stored separately, and nothing keeps them matched.
 * Unlike the routing classes, this one does not implement Serializable.
 */
package com.taldator.net.response;

public class SaleHallVisaProducts {
	private String prodid;
	private String prodname;
	/**
	 * The type code and typename are set separately; changing one leaves the other as it was.
	 */
	private String type;
	private String typename;
	private String consular;
	private String consularname;
	/**
	 * Prices are kept as text, so parse them before comparing: String.compareTo puts "90" after
	 * "100".
	 */
	private String refprice;
	private String refpromprice;

	/**
	 * 快递时间
	 * **/
	private String transactiondays_bc;

	/**
	 * Because the accessor names keep the underscore, a binder that derives property names from
	 * getters gets transactiondays_sg, the same as the field name.
	 */
	private String transactiondays_sg;
	private String transactiondays_hj;
	/** 面试规定 */
	private String interviewtype;
	/** 面试规定名称 */
	private String interviewtypename;
	/**
	 * Validity, stay length and entry count are free text with no unit or range checked here.
	 */
	private String validity;
	private String maxstaydays;
	private String entrytimes;
	
	private String notice;
	/**
	 * A single String; any list structure inside it is left to the caller to split.
	 */
	private String tags;
	
	private String visalevel;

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

	public String getTransactiondays_hj() {
		return transactiondays_hj;
	}

	public void setTransactiondays_hj(String transactiondays_hj) {
		this.transactiondays_hj = transactiondays_hj;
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

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getVisalevel() {
		return visalevel;
	}

	public void setVisalevel(String visalevel) {
		this.visalevel = visalevel;
	}

}
