/*
 * Serializable record of nine String fields for one entry. It has plain getter and setter pairs
 * and no checks, so every field stays null until it is set and any value is stored exactly as
 * given.
 */
package com.taldator.net.response.search;

import java.io.Serializable;

public class SearchList implements Serializable {
	/**
	 * Field names mix capitalised and lowercase forms, and each accessor pair uses the usual get
	 * and set prefixes. For example, CountryCode is read through getCountryCode and written
	 * through setCountryCode.
	 */
	private String CountryCode;
	private String NameCn;
	private String NameEn;
	private String PinYin;
	/**
	 * visitrate is stored as text, so ordering or comparing entries by it needs parsing first, and
	 * an unset value is null.
	 */
	private String visitrate;
	private String belongTo;
	private String signType;
	private String CountryId;
	private String CityCode;
	public String getCountryCode() {
		return CountryCode;
	}
	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}
	public String getNameCn() {
		return NameCn;
	}
	public void setNameCn(String nameCn) {
		NameCn = nameCn;
	}
	public String getNameEn() {
		return NameEn;
	}
	public void setNameEn(String nameEn) {
		NameEn = nameEn;
	}
	public String getPinYin() {
		return PinYin;
	}
	public void setPinYin(String pinYin) {
		PinYin = pinYin;
	}
	public String getVisitrate() {
		return visitrate;
	}
	public void setVisitrate(String visitrate) {
		this.visitrate = visitrate;
	}
	public String getBelongTo() {
		return belongTo;
	}
	public void setBelongTo(String belongTo) {
		this.belongTo = belongTo;
	}
	public String getSignType() {
		return signType;
	}
	public void setSignType(String signType) {
		this.signType = signType;
	}
	public String getCountryId() {
		return CountryId;
	}
	public void setCountryId(String countryId) {
		CountryId = countryId;
	}
	public String getCityCode() {
		return CityCode;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
}
