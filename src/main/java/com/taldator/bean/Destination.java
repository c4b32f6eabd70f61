/*
 * Serializable holder for one destination search entry: plain get/set pairs over six string
 * fields, with no checks or derived values, so whatever a caller sets is read back unchanged.
 */
package com.taldator.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and adding
 * or removing a field changes it.
 */
public class Destination implements Serializable {

	private String nameEn;
	private String signType; // 1-国内数据，2-国外数据
	private String belongTo;// 州
	private String searchType;//搜索类型  1。城市  2.酒店
	private String name;
	private String country_code;

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getBelongTo() {
		return belongTo;
	}

	public void setBelongTo(String belongTo) {
		this.belongTo = belongTo;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
