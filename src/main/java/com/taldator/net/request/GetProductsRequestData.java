/*
 * Query payload for the product list, holding country, visa type, province, travel date and pack
 * id as strings; each setter stores its argument unchanged, and unset fields read as null.
 */
package com.taldator.net.request;

/**
 * 获取产品列表接口入参实体类
 *
 */
public class GetProductsRequestData{
		
	private String country_code;
	private String visa_type;
	private String province_code;
	/**
	 * The travel date is kept as a plain string, so its format is set by callers; nothing here
	 * parses or checks it.
	 */
	private String travel_date;
	private String pack_id;
	
	public String getCountry_code() {
		return country_code;
	}
	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}
	public String getVisa_type() {
		return visa_type;
	}
	public void setVisa_type(String visa_type) {
		this.visa_type = visa_type;
	}
	public String getProvince_code() {
		return province_code;
	}
	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}
	public String getTravel_date() {
		return travel_date;
	}
	public void setTravel_date(String travel_date) {
		this.travel_date = travel_date;
	}
	public String getPack_id() {
		return pack_id;
	}
	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}
	
}
