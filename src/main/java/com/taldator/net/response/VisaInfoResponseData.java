/*
 * Holds the details of one visa product as plain fields: identifiers and names for the product,
 * country and visa type, price, processing and stay figures, interview and entry settings, text
 * blocks, a date range and flags, plus three lists of nested records. Every scalar is a String, so
 * numbers, dates and flags arrive and leave as text, and any parsing or comparison is left to the
 * caller. Nothing is validated or defaulted, so an unset field stays null. VisaInfoResponseVo
 * carries one instance as its data.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets an instance be written with Java serialization, but only if each
 * element in the three lists is itself serializable; otherwise writing throws
 * NotSerializableException.
 */
public class VisaInfoResponseData implements Serializable{

	private String prodid;
	private String isbesale;
	private String prodname;
	private String countryid;
	private String countrypinyin;
	private String countrynamecn;
	private String countrycode;
	private String visatypeid;
	private String visatypename;
	/**
	 * Price is text, not a number, so callers that compare or add prices must parse it and handle
	 * null or non-numeric content themselves.
	 */
	private String price;
	private String transactionaddr;
	private String consularname;
	private String validity;
	private String maxstaydays;
	/**
	 * The three transactiondays fields are separate values of the same shape; nothing here relates
	 * them to one another or derives one from another.
	 */
	private String transactiondays_bc;
	private String transactiondays_sg;
	private String transactiondays_hj;
	private String interviewtype;
	private String interviewtypename;
	private String entrytimes;
	private String rangeofpassenger;
	private String notice;
	private String clause;
	/**
	 * mindate and maxdate are independent strings; nothing here checks that one precedes the other
	 * or that either parses as a date.
	 */
	private String mindate;
	private String maxdate;
	/**
	 * Flag fields such as isbesale, isschengenvisa and isEmbassyExpress are Strings that this
	 * class never interprets, so the caller decides which text counts as set.
	 */
	private String isschengenvisa;
	private String tags;
	private String visalevel;
	private String isEmbassyExpress;
	private String embassyExpressDesc;
	private String freePost;

	/**
	 * The three lists start null, not empty, and stay null unless set, so callers must check
	 * before iterating.
	 */
	private ArrayList<VisaInfoPromotionsResponseData> promotions;
	private ArrayList<VisaInfoPackageResponseData> packages;
	private ArrayList<VisaInfoCrowdmaterialsResponseData> crowdmaterials;


	public String getIsEmbassyExpress() {
		return isEmbassyExpress;
	}

	public void setIsEmbassyExpress(String isEmbassyExpress) {
		this.isEmbassyExpress = isEmbassyExpress;
	}

	public String getEmbassyExpressDesc() {
		return embassyExpressDesc;
	}

	public void setEmbassyExpressDesc(String embassyExpressDesc) {
		this.embassyExpressDesc = embassyExpressDesc;
	}

	public String getFreePost() {
		return freePost;
	}

	/**
	 * Unlike the other setters, which return void, this one returns the instance so calls can be
	 * chained.
	 */
	public VisaInfoResponseData setFreePost(String freePost) {
		this.freePost = freePost;
		return this;
	}

	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getIsbesale() {
		return isbesale;
	}

	public void setIsbesale(String isbesale) {
		this.isbesale = isbesale;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

	public String getCountrypinyin() {
		return countrypinyin;
	}

	public void setCountrypinyin(String countrypinyin) {
		this.countrypinyin = countrypinyin;
	}

	public String getCountrynamecn() {
		return countrynamecn;
	}

	public void setCountrynamecn(String countrynamecn) {
		this.countrynamecn = countrynamecn;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	public String getVisatypeid() {
		return visatypeid;
	}

	public void setVisatypeid(String visatypeid) {
		this.visatypeid = visatypeid;
	}

	public String getVisatypename() {
		return visatypename;
	}

	public void setVisatypename(String visatypename) {
		this.visatypename = visatypename;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTransactionaddr() {
		return transactionaddr;
	}

	public void setTransactionaddr(String transactionaddr) {
		this.transactionaddr = transactionaddr;
	}

	public String getConsularname() {
		return consularname;
	}

	public void setConsularname(String consularname) {
		this.consularname = consularname;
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

	public String getEntrytimes() {
		return entrytimes;
	}

	public void setEntrytimes(String entrytimes) {
		this.entrytimes = entrytimes;
	}

	public String getRangeofpassenger() {
		return rangeofpassenger;
	}

	public void setRangeofpassenger(String rangeofpassenger) {
		this.rangeofpassenger = rangeofpassenger;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getClause() {
		return clause;
	}

	public void setClause(String clause) {
		this.clause = clause;
	}

	public String getMindate() {
		return mindate;
	}

	public void setMindate(String mindate) {
		this.mindate = mindate;
	}

	public String getMaxdate() {
		return maxdate;
	}

	public void setMaxdate(String maxdate) {
		this.maxdate = maxdate;
	}

	public String getIsschengenvisa() {
		return isschengenvisa;
	}

	public void setIsschengenvisa(String isschengenvisa) {
		this.isschengenvisa = isschengenvisa;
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

	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements through it
	 * changes this object; the same holds for getPackages and getCrowdmaterials.
	 */
	public ArrayList<VisaInfoPromotionsResponseData> getPromotions() {
		return promotions;
	}

	/**
	 * Stores the caller's list by reference, so later changes the caller makes to that list show
	 * up here.
	 */
	public void setPromotions(ArrayList<VisaInfoPromotionsResponseData> promotions) {
		this.promotions = promotions;
	}

	public ArrayList<VisaInfoPackageResponseData> getPackages() {
		return packages;
	}

	public void setPackages(ArrayList<VisaInfoPackageResponseData> packages) {
		this.packages = packages;
	}

	public ArrayList<VisaInfoCrowdmaterialsResponseData> getCrowdmaterials() {
		return crowdmaterials;
	}

	public void setCrowdmaterials(ArrayList<VisaInfoCrowdmaterialsResponseData> crowdmaterials) {
		this.crowdmaterials = crowdmaterials;
	}
}
