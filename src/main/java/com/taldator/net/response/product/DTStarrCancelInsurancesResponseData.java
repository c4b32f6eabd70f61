/*
 * Holds the data part of a cancellation-insurance response: trip length, a Schengen flag and a
 * country, all as strings, plus two lists of insurance options that share the nested InsuranceList
 * shape. Each field has a plain getter and setter with no checks, so fields start null and setters
 * store whatever they are given, null included. Both classes implement Serializable. The nested
 * class is static, so each list entry serializes on its own without an outer instance.
 */
package com.taldator.net.response.product;

import java.io.Serializable;
import java.util.List;

public class DTStarrCancelInsurancesResponseData implements Serializable {

	/**
	 * Kept as text, so callers must parse it before using it as a number of days.
	 */
	private String tour_days;//游玩天数
	private String is_schengen;//是否申根签证
	private String	country;//国家
	/**
	 * Both lists hold the same entry type, so code that reads one list can read the other.
	 */
	private List<InsuranceList> cancel_insurance_list;//取消保险
	private List<InsuranceList> high_insurance_list;//无忧保险

	public String getTour_days() {
		return tour_days;
	}

	public void setTour_days(String tour_days) {
		this.tour_days = tour_days;
	}

	public String getIs_schengen() {
		return is_schengen;
	}

	public void setIs_schengen(String is_schengen) {
		this.is_schengen = is_schengen;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public List<InsuranceList> getCancel_insurance_list() {
		return cancel_insurance_list;
	}

	public void setCancel_insurance_list(
			List<InsuranceList> cancel_insurance_list) {
		this.cancel_insurance_list = cancel_insurance_list;
	}

	public List<InsuranceList> getHigh_insurance_list() {
		return high_insurance_list;
	}

	public void setHigh_insurance_list(List<InsuranceList> high_insurance_list) {
		this.high_insurance_list = high_insurance_list;
	}

	/**
	 * One insurance option, used by both lists above; every value except checked arrives as a
	 * string.
	 */
	public static class InsuranceList implements Serializable {

		private String name;//保险名称
		private String insurance_id;//保险ID
		/**
		 * A string, so convert it before any arithmetic or comparison by amount.
		 */
		private String price;//保险价格
		private String day;//保险年月日
		private String prod_name;//保险产品名称
		private String desc;//保险说明
		private String planid;//保险项目ID
		/**
		 * A string code, so compare it with "0" or "1" as text, not as a number.
		 */
		private String special;//0：不是保险  1：是保险
		/**
		 * A primitive, so it starts false until setChecked runs, while the String fields start
		 * null.
		 */
		private boolean checked;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getInsurance_id() {
			return insurance_id;
		}

		public void setInsurance_id(String insurance_id) {
			this.insurance_id = insurance_id;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getDay() {
			return day;
		}

		public void setDay(String day) {
			this.day = day;
		}

		public String getProd_name() {
			return prod_name;
		}

		public void setProd_name(String prod_name) {
			this.prod_name = prod_name;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getPlanid() {
			return planid;
		}

		public void setPlanid(String planid) {
			this.planid = planid;
		}

		public String getSpecial() {
			return special;
		}

		public void setSpecial(String special) {
			this.special = special;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}

}
