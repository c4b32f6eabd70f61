/*
 * Holds one descriptive entry: nine string attributes, two string lists and a list of nested
 * address entries, each reached through a plain getter and setter. Setters store the reference
 * they are given and getters return that same object, so a list changed after being set is seen
 * through the getter. Fields that are never set stay null. Only setAddressSourceValue and
 * setIsRequired return this for chaining; the other setters return void, so a chain cannot
 * continue past them.
 */
package com.taldator.net.response.ticket;

import java.io.Serializable;
import java.util.List;

public class InfoList implements Serializable {

	/**
	 * All nine values are kept as strings, including sort and isRequired, so any numeric or yes/no
	 * reading is left to the caller, and a missing value is null rather than a default.
	 */
	private String nameEn, nameEnglish, nameCn, type, tips, sort, sourceType, returnValue, isRequired;
	private List<String> controlValue, sourceValue;
	private List<AddressSourceVal> addressSourceValue;

	public List<AddressSourceVal> getAddressSourceValue() {
		return addressSourceValue;
	}

	public InfoList setAddressSourceValue(List<AddressSourceVal> addressSourceValue) {
		this.addressSourceValue = addressSourceValue;
		return this;
	}

	public List<String> getSourceValue() {
		return sourceValue;
	}

	public void setSourceValue(List<String> sourceValue) {
		this.sourceValue = sourceValue;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getNameEnglish() {
		return nameEnglish;
	}

	public void setNameEnglish(String nameEnglish) {
		this.nameEnglish = nameEnglish;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public List<String> getControlValue() {
		return controlValue;
	}

	public void setControlValue(List<String> controlValue) {
		this.controlValue = controlValue;
	}

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}

	public String getIsRequired() {
		return isRequired;
	}

	public InfoList setIsRequired(String isRequired) {
		this.isRequired = isRequired;
		return this;
	}

	/**
	 * Static nested, so it can be created without an InfoList instance; each setter returns this,
	 * which allows calls such as new AddressSourceVal().setName(n).setImg(i).setTime(t).
	 */
	public static class AddressSourceVal implements Serializable {
		private String name;
		/**
		 * Kept as a raw list of strings with no parsing; null until setTime is called.
		 */
		private List<String> time;
		private String img;

		public String getName() {
			return name;
		}

		public AddressSourceVal setName(String name) {
			this.name = name;
			return this;
		}

		public String getImg() {
			return img;
		}

		public AddressSourceVal setImg(String img) {
			this.img = img;
			return this;
		}

		public List<String> getTime() {
			return time;
		}

		public AddressSourceVal setTime(List<String> time) {
			this.time = time;
			return this;
		}
	}
}
