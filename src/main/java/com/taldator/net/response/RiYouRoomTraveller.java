/*
 * Serializable record of one traveller as twenty-two String fields, each with a getter and setter
 * that pass values through unchanged. They cover identity, documents, body measurements, contact
 * channels, a check flag and baby information. Nothing is validated or converted, so numbers,
 * dates and flags all stay text, and any of them may be null.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class RiYouRoomTraveller implements Serializable {


	private String traveller_type;
	private String traveller_id;
	private String id_type;
	private String traveller_name_cn;
	private String traveller_name_en;
	private String traveller_sex;
	/**
	 * The nationality code and its display name are stored separately and are not kept in sync.
	 */
	private String traveller_nationality;
	private String traveller_nationality_name;
	private String traveller_passport;
	/**
	 * Passport validity is a String, so any expiry check needs parsing by the code that reads it.
	 */
	private String traveller_passport_effective;
	/**
	 * The entry image is held as a String, not as image data.
	 */
	private String traveller_entry_img;
	private String traveller_birthday;
	/**
	 * Height and weight are text, so no unit or numeric range is enforced.
	 */
	private String traveller_height;
	private String traveller_weight;

	/**
	 * These accessors come before the field they use; Java allows a field to be referenced
	 * anywhere in the class body, so this order compiles.
	 */
	public String getTraveller_domestic_emergency_tel() {
		return traveller_domestic_emergency_tel;
	}

	public void setTraveller_domestic_emergency_tel(String traveller_domestic_emergency_tel) {
		this.traveller_domestic_emergency_tel = traveller_domestic_emergency_tel;
	}

	/**
	 * Shoe size is text as well and is not checked against any scale.
	 */
	private String traveller_shoe_size;
	private String traveller_email;
	private String traveller_wechat;
	/**
	 * The domestic, emergency and foreign phone fields are independent, and none falls back to
	 * another when it is empty.
	 */
	private String traveller_domestic_tel;
	private String traveller_domestic_emergency_tel;
	private String traveller_foreign_tel;
	/**
	 * is_check is a String rather than a boolean, and the class gives no meaning to its values.
	 */
	private String is_check;
	/**
	 * baby_info is a single String, so any structure inside it is left to the code that reads it.
	 */
	private String baby_info;

	public String getTraveller_passport_effective() {
		return traveller_passport_effective;
	}

	public void setTraveller_passport_effective(String traveller_passport_effective) {
		this.traveller_passport_effective = traveller_passport_effective;
	}


	public String getTraveller_type() {
		return traveller_type;
	}

	public void setTraveller_type(String traveller_type) {
		this.traveller_type = traveller_type;
	}

	public String getTraveller_id() {
		return traveller_id;
	}

	public void setTraveller_id(String traveller_id) {
		this.traveller_id = traveller_id;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getTraveller_name_cn() {
		return traveller_name_cn;
	}

	public void setTraveller_name_cn(String traveller_name_cn) {
		this.traveller_name_cn = traveller_name_cn;
	}

	public String getTraveller_name_en() {
		return traveller_name_en;
	}

	public void setTraveller_name_en(String traveller_name_en) {
		this.traveller_name_en = traveller_name_en;
	}

	public String getTraveller_sex() {
		return traveller_sex;
	}

	public void setTraveller_sex(String traveller_sex) {
		this.traveller_sex = traveller_sex;
	}

	public String getTraveller_nationality() {
		return traveller_nationality;
	}

	public void setTraveller_nationality(String traveller_nationality) {
		this.traveller_nationality = traveller_nationality;
	}

	public String getTraveller_nationality_name() {
		return traveller_nationality_name;
	}

	public void setTraveller_nationality_name(String traveller_nationality_name) {
		this.traveller_nationality_name = traveller_nationality_name;
	}

	public String getTraveller_passport() {
		return traveller_passport;
	}

	public void setTraveller_passport(String traveller_passport) {
		this.traveller_passport = traveller_passport;
	}

	public String getTraveller_entry_img() {
		return traveller_entry_img;
	}

	public void setTraveller_entry_img(String traveller_entry_img) {
		this.traveller_entry_img = traveller_entry_img;
	}

	public String getTraveller_birthday() {
		return traveller_birthday;
	}

	public void setTraveller_birthday(String traveller_birthday) {
		this.traveller_birthday = traveller_birthday;
	}

	public String getTraveller_height() {
		return traveller_height;
	}

	public void setTraveller_height(String traveller_height) {
		this.traveller_height = traveller_height;
	}

	public String getTraveller_weight() {
		return traveller_weight;
	}

	public void setTraveller_weight(String traveller_weight) {
		this.traveller_weight = traveller_weight;
	}

	public String getTraveller_shoe_size() {
		return traveller_shoe_size;
	}

	public void setTraveller_shoe_size(String traveller_shoe_size) {
		this.traveller_shoe_size = traveller_shoe_size;
	}

	public String getTraveller_email() {
		return traveller_email;
	}

	public void setTraveller_email(String traveller_email) {
		this.traveller_email = traveller_email;
	}

	public String getTraveller_wechat() {
		return traveller_wechat;
	}

	public void setTraveller_wechat(String traveller_wechat) {
		this.traveller_wechat = traveller_wechat;
	}

	public String getTraveller_domestic_tel() {
		return traveller_domestic_tel;
	}

	public void setTraveller_domestic_tel(String traveller_domestic_tel) {
		this.traveller_domestic_tel = traveller_domestic_tel;
	}

	public String getTraveller_foreign_tel() {
		return traveller_foreign_tel;
	}

	public void setTraveller_foreign_tel(String traveller_foreign_tel) {
		this.traveller_foreign_tel = traveller_foreign_tel;
	}

	public String getIs_check() {
		return is_check;
	}

	public void setIs_check(String is_check) {
		this.is_check = is_check;
	}

	public String getBaby_info() {
		return baby_info;
	}

	public void setBaby_info(String baby_info) {
		this.baby_info = baby_info;
	}
}
