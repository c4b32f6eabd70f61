/*
 * Wraps a serializable list of InsurancesItem records, and every setter returns its own object so
 * calls can be chained, e.g. item.setPrice(p).setImg(i).
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class StarrInsuranceListResponseData implements Serializable {
	private List<InsurancesItem> insurances;

	public List<InsurancesItem> getInsurances() {
		return insurances;
	}

	/**
	 * Stores the given list reference as is and returns this for chaining.
	 */
	public StarrInsuranceListResponseData setInsurances(List<InsurancesItem> insurances) {
		this.insurances = insurances;
		return this;
	}

	/**
	 * Non-static inner class: each instance holds a hidden reference to an enclosing
	 * StarrInsuranceListResponseData and must be created as outer.new InsurancesItem(), and
	 * serializing it also writes that enclosing object.
	 */
	public class InsurancesItem implements Serializable {
		private String insurance_id;
		private String parent_name;
		private String sub_name;
		private String price;
		private String img;
		private String plan_id;

		public String getInsurance_id() {
			return insurance_id;
		}

		public InsurancesItem setInsurance_id(String insurance_id) {
			this.insurance_id = insurance_id;
			return this;
		}

		public String getParent_name() {
			return parent_name;
		}

		public InsurancesItem setParent_name(String parent_name) {
			this.parent_name = parent_name;
			return this;
		}

		public String getSub_name() {
			return sub_name;
		}

		public InsurancesItem setSub_name(String sub_name) {
			this.sub_name = sub_name;
			return this;
		}

		public String getPrice() {
			return price;
		}

		public InsurancesItem setPrice(String price) {
			this.price = price;
			return this;
		}

		public String getImg() {
			return img;
		}

		public InsurancesItem setImg(String img) {
			this.img = img;
			return this;
		}

		public String getPlan_id() {
			return plan_id;
		}

		public InsurancesItem setPlan_id(String plan_id) {
			this.plan_id = plan_id;
			return this;
		}
	}
}
