/*
 * Serializable description of one pack entry: id and name, cycle, price, two fees, sale type,
 * interview and express fields, visa_type and visalevel, all stored as Strings with plain getters
 * and setters, plus a static accessor for the serial version constant.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class CountryProductInfo implements Serializable {

	/**
	 * Explicit serialVersionUID; keeping it unchanged lets earlier serialized packs still load
	 * after compatible field changes.
	 */
	private static final long serialVersionUID = -4792025859275524536L;

	private String pack_id;
	private String pack_name;
	private String cycle;
	/**
	 * price and both fees are text, so a total such as price "100" plus embassy_fee "20" must
	 * parse each first; concatenating the Strings would give "10020".
	 */
	private String price;
	private String norvenia_fee;
	private String embassy_fee;
	private String sale_type;
	private String interview;
	private String express;
	private String visa_type;
	private String visalevel;

	public String getPack_id() {
		return pack_id;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}

	public String getPack_name() {
		return pack_name;
	}

	public void setPack_name(String pack_name) {
		this.pack_name = pack_name;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNorvenia_fee() {
		return norvenia_fee;
	}

	public void setNorvenia_fee(String norvenia_fee) {
		this.norvenia_fee = norvenia_fee;
	}

	public String getEmbassy_fee() {
		return embassy_fee;
	}

	public void setEmbassy_fee(String embassy_fee) {
		this.embassy_fee = embassy_fee;
	}

	public String getSale_type() {
		return sale_type;
	}

	public void setSale_type(String sale_type) {
		this.sale_type = sale_type;
	}

	/**
	 * Static, so it is reached through the class rather than an instance, and it returns the
	 * serialVersionUID constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getInterview() {
		return interview;
	}

	public void setInterview(String interview) {
		this.interview = interview;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public String getVisa_type() {
		return visa_type;
	}

	public void setVisa_type(String visa_type) {
		this.visa_type = visa_type;
	}

	public String getVisalevel() {
		return visalevel;
	}

	public void setVisalevel(String visalevel) {
		this.visalevel = visalevel;
	}
}
