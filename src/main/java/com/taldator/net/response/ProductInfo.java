/*
 * Serializable description of one product: its id, price, visa type, customer count and stay,
 * validity, entry and cycle terms, all as strings. Its name is kept twice, in name and in
 * product_name, and setName links the two.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ProductInfo implements Serializable {

	private static final long serialVersionUID = -4792025859275524536L;
	private String name;
	private String id;
	private String price;
	private String visa_type;
	private String product_name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		// Copies the name so that product_name matches name after this call. For example,
		// setProduct_name("A") followed by setName("B") leaves both as "B", while the reverse
		// order leaves name as "B" and product_name as "A".
		this.product_name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getVisa_type() {
		return visa_type;
	}

	public void setVisa_type(String visa_type) {
		this.visa_type = visa_type;
	}

	public String getCustCount() {
		return CustCount;
	}

	public void setCustCount(String custCount) {
		CustCount = custCount;
	}

	/**
	 * Declared after its accessors; getCustCount and setCustCount use this capitalised name as it
	 * stands.
	 */
	private String CustCount;
	private String stay;
	private String valid;
	private String entry;
	private String cycle;

	public String getStay() {
		return stay;
	}

	public void setStay(String stay) {
		this.stay = stay;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

}
