/*
 * Holds a list of insurance items, each an ItemData of String fields, with setters that return
 * their own object so calls can be chained. ItemData is an inner class, so every item is tied to
 * an enclosing NewStarrInsuranceResponseData instance.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class NewStarrInsuranceResponseData implements Serializable {

	private List<ItemData> insurances;

	public List<ItemData> getInsurances() {
		return insurances;
	}

	/**
	 * Returns this so a caller can chain further calls, as in
	 * data.setInsurances(list).getInsurances(); the list is stored by reference, not copied.
	 */
	public NewStarrInsuranceResponseData setInsurances(List<ItemData> insurances) {
		this.insurances = insurances;
		return this;
	}

	/**
	 * Non-static, so creating one needs an outer instance, as in outer.new ItemData(); serializing
	 * an item also serializes that outer object through its hidden reference to it.
	 */
	public class ItemData implements Serializable {
		private String country_code;
		private String name;
		private String insurance_id;
		private String price;
		private String day;
		private String plan_id;
		private String desc;
		private String special;

		public String getCountry_code() {
			return country_code;
		}

		public ItemData setCountry_code(String country_code) {
			this.country_code = country_code;
			return this;
		}

		public String getName() {
			return name;
		}

		public ItemData setName(String name) {
			this.name = name;
			return this;
		}

		public String getInsurance_id() {
			return insurance_id;
		}

		public ItemData setInsurance_id(String insurance_id) {
			this.insurance_id = insurance_id;
			return this;
		}

		public String getPrice() {
			return price;
		}

		public ItemData setPrice(String price) {
			this.price = price;
			return this;
		}

		public String getDay() {
			return day;
		}

		public ItemData setDay(String day) {
			this.day = day;
			return this;
		}

		public String getPlan_id() {
			return plan_id;
		}

		public ItemData setPlan_id(String plan_id) {
			this.plan_id = plan_id;
			return this;
		}

		public String getDesc() {
			return desc;
		}

		public ItemData setDesc(String desc) {
			this.desc = desc;
			return this;
		}

		public String getSpecial() {
			return special;
		}

		public ItemData setSpecial(String special) {
			this.special = special;
			return this;
		}
	}
}
